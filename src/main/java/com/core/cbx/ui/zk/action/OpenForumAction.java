/*
 * Opens /zul/forum.zul as a modal window, passing the whole action context as its arguments and
 * attaching it to the current main window through CbxUiUtils.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Window;

public class OpenForumAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {

		Window forum = (Window) Executions.createComponents("/zul/forum.zul",
				null, actContext);

		CbxUiUtils.attachCompWithCheckExist(forum, MainWin.getCurrent());

		forum.doModal();

		return null;
	}

}
