/*
 * Saves the project through BaseSaveDocAction using a ProjectMarkAsIntentToBuy context built from
 * the data source, and supplies the intent-to-buy prompt label.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ProjectMarkAsIntentToBuy;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class ProjectMarkAsIntentToBuyAction extends BaseSaveDocAction<ProjectMarkAsIntentToBuy> {

	@Override
	protected ProjectMarkAsIntentToBuy buildContext(DynamicEntity datasource) {
		return new ProjectMarkAsIntentToBuy(datasource);
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		// The label is the same whatever the action context holds.
		return "lbl.project.popup.message.projectMarkAsIntentToBuy";
	}

}
