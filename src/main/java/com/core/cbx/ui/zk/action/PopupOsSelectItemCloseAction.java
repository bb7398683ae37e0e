/*
 * Same item-select OK flow as its parent, but the popup window is closed when it finishes.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.cul.PopupCustomWin;

public class PopupOsSelectItemCloseAction extends PopupOsSelectItemOkAction {

	@Override
	protected void closeWin(PopupCustomWin popupWin) {
		super.closeWin(popupWin);
		popupWin.onClose();
	}

}
