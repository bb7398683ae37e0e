package com.core.cbx.ui.zk.cul;

import org.zkoss.zul.Window;

/**
 * The window of a popup definition: a modal window whose first child holds its layout. Closing
 * it (its close button or {@link #onClose()}) detaches it.
 */
public class PopupCustomWin extends Window {

	private static final long serialVersionUID = 1L;

	public PopupCustomWin() {
		setBorder("normal");
		setClosable(true);
		setSclass("cnt-grid-popup-win");
	}
}
