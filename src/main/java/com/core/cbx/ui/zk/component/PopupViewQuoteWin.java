package com.core.cbx.ui.zk.component;

/**
 * This POJO class used to create Window and contained components for PopupViewQuoteWin.
 */
public class PopupViewQuoteWin extends PopupOpenDocWin {
	
}
