/*
 * Opens the new-spec-document popup by creating a PopupBriefNewSpecDocWin. The action context is
 * ignored.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.component.PopupBriefNewSpecDocWin;

import java.util.Map;

public class PopupBreifNewSpecDocAction implements UIAction{

	public Object execute(Map<String, Object> actContext) {
		new PopupBriefNewSpecDocWin();
		return null;
	}

}
