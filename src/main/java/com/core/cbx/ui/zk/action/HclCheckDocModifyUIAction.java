/*
 * Asks the main window to check the current form for changes and opens the popup from the callback
 * with the same context. execute itself always returns null.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.CheckFormModifyCallback;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.Map;

public class HclCheckDocModifyUIAction implements UIAction {

	@Override
	public Object execute(final Map<String, Object> actContext) {
		MainWin.getCurrent().checkFormModified(new CheckFormModifyCallback() {
			public void execute() {
				new OpenPopupWinAction().execute(actContext);
			}
		});
		return null;
	}

}
