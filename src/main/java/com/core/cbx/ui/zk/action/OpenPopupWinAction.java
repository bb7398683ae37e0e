package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.component.MainWin;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Window;

/**
 * Opens the popup window "winId" (its definition is the page POPUP_FOLDER + winId + ".zul") as a
 * modal window of the main window. Every context value reaches the popup's composer as an
 * argument: "$composer" (the opener), "$target", "doc" and any other.
 */
public class OpenPopupWinAction implements UIAction {

	public static final String POPUP_FOLDER = "/zul/popup/";

	@Override
	public Object execute(Map<String, Object> actContext) {
		String winId = (String) actContext.get("winId");
		Map<String, Object> arg = new HashMap<String, Object>(actContext);
		Component parent = MainWin.getCurrent();
		Component win = Executions.createComponents(POPUP_FOLDER + winId + ".zul", parent, arg);
		if (win instanceof Window) {
			((Window) win).doModal();
		}
		return win;
	}
}
