package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.loader.UiDefinitionLoaderFactory;
import com.core.cbx.ui.schema.PopupCustomWinDef;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Window;

/**
 * Opens the popup window "winId" (its definition names the ZUL page) as a modal window of the
 * main window. Every context value reaches the popup's composer as an argument: "$composer" (the
 * opener), "$target", "doc" and any other, with "winDef" the definition.
 */
public class OpenPopupWinAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		PopupCustomWinDef winDef = UiDefinitionLoaderFactory.getUiDefinitionLoader().loadPopupDef(
				(String) actContext.get("winId"));
		Map<String, Object> arg = new HashMap<String, Object>(actContext);
		arg.put("winDef", winDef);
		Component win = Executions.createComponents(winDef.getUri(), MainWin.getCurrent(), arg);
		if (win instanceof Window) {
			((Window) win).doModal();
		}
		return win;
	}
}
