package com.core.cbx.ui.zk.cul;

import org.zkoss.zul.Div;

/**
 * A section of a form or popup: a titled block of fields or a grid.
 */
public class CbxSection extends Div {

	private static final long serialVersionUID = 1L;

	public CbxSection() {
		setSclass("cbx-section");
	}
}
