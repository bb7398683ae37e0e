/*
 * Saves the project through BaseSaveDocAction using a ProjectMarkAsSourcing context built from the
 * data source, and supplies the mark-as-sourcing prompt label.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ProjectMarkAsSourcing;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class ProjectMarkAsSourcingAction extends BaseSaveDocAction<ProjectMarkAsSourcing> {

	@Override
	protected ProjectMarkAsSourcing buildContext(DynamicEntity datasource) {
		return new ProjectMarkAsSourcing(datasource);
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		return "lbl.project.popup.message.projectMarkAsSourcing";
	}
}
