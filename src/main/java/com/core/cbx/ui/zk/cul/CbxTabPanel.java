package com.core.cbx.ui.zk.cul;

import org.zkoss.zul.Tabpanel;

/**
 * A tab panel of a form or popup, holding its sections one below the other.
 */
public class CbxTabPanel extends Tabpanel {

	private static final long serialVersionUID = 1L;

	public CbxTabPanel() {
		setStyle("overflow:auto");
	}
}
