/*
 * Cancels the cost element popup without dispatching any action. It rebinds the parent composer to
 * its current datasource and then closes the popup window.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class VqCostElementCancelAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
        PopupCustomWin plw = (PopupCustomWin) popupComposer.getView();
        popupComposer.getParentComposer().dataBinding();
        plw.onClose();
		return null;
	}

}
