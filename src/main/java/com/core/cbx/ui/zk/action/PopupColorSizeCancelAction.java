/*
 * Closes the popup window of the composer found under "$composer" and writes nothing back to any
 * datasource.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupColorSizeCancelAction implements UIAction{

	@Override
	public Object execute(Map<String, Object> actContext) {
		GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin plw = (PopupCustomWin) popupComposer.getView();
		plw.onClose();
		
		return null;
	}

}
