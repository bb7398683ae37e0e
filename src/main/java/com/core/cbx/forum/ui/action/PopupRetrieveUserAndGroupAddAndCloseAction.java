/*
 * Runs the parent's user and group add first and then closes the popup by calling onClose on the
 * composer's view, which must be a PopupCustomWin.
 */
package com.core.cbx.forum.ui.action;

import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupRetrieveUserAndGroupAddAndCloseAction extends PopupRetrieveUserAndGroupAddAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		super.execute(actContext);
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
		PopupCustomWin plw = (PopupCustomWin) popupComposer.getView();
		plw.onClose();
		return null;
	}

}
