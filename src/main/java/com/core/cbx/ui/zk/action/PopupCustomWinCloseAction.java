/*
 * Closes the popup whose composer arrives as $composer in the action context, without saving its
 * bindings or touching the parent.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

public class PopupCustomWinCloseAction implements UIAction
{

	@Override
	public Object execute(Map<String, Object> actContext)
	{
		GenericComposer popupComposer = (GenericComposer) actContext.get("$composer");
		PopupCustomWin plw = (PopupCustomWin) popupComposer.getView();
		plw.onClose();
		return null;
	}

}
