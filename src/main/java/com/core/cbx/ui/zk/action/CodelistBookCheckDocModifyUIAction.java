/*
 * Opens a popup through OpenPopupWinAction, passing the same action context on, but only from the
 * callback of the main window's check for unsaved form changes.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.CheckFormModifyCallback;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.Map;

public class CodelistBookCheckDocModifyUIAction implements UIAction {
	@Override
	public Object execute(final Map<String, Object> actionContext) {
		MainWin.getCurrent().checkFormModified(new CheckFormModifyCallback() {
			
			@Override
			public void execute() {
				OpenPopupWinAction open = new OpenPopupWinAction();
				open.execute(actionContext);
			}
		});

		// Returns null at once; the popup is opened from the callback, not here.
		return null;
	}

}
