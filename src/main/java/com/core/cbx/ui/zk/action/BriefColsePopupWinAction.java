/*
 * Closes the window passed as $target in the action context; the cast requires that target to be a
 * PopupLookupWin.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.cul.PopupLookupWin;

import java.util.Map;

/**
 * this action close the popupLookupWindow 
 *
 */
public class BriefColsePopupWinAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		
		PopupLookupWin plw = (PopupLookupWin)actContext.get("$target");
		plw.onClose();
		
		return null;
	}

}
