/*
 * Opens a popup from inside another popup by swapping the context's "$composer" for the popup's
 * parent composer before calling OpenPopupWinAction.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

/**
 * 
 * Description: Open the popup win action for popup win.
 * 
 */
public class OpenPopupInPopupWinAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {

		BasePopupComposer popupComposer = (BasePopupComposer) (actContext
				.get("$composer"));

		GenericComposer baseFromComposer = popupComposer.getParentComposer();

		OpenPopupWinAction pop = new OpenPopupWinAction();
		// The caller's map is changed in place. The original popup composer remains reachable
		// under "popupCostBreakdownComposer".
		actContext.put("$composer", baseFromComposer);
		actContext.put("popupCostBreakdownComposer", popupComposer);
		pop.execute(actContext);

		return null;
	}

}
