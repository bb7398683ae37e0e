/*
 * Before the shared save-and-confirm processing, sets the status of a new project with no status
 * to "new". It then recalculates item amounts and the project rollup.
 */
package com.core.cbx.project.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity projectEntity = actionContext.getDoc();

		// a new project without a status starts as "new"
		if (projectEntity.isNewEntity() && StringUtils.isEmpty(projectEntity.getString("status"))) {
			projectEntity.putValue("status", "new");
		}

		Collection<DynamicEntity> projItems = projectEntity.getEntityCollection("projectItems");
		try {
			ProjectCalculationHelper.doCalculationOnItems(projItems);
			ProjectCalculationHelper.doCalculationOnPlanningInfo(projectEntity);
		} catch (CalculationException e) {
			// The handler turns a calculation failure into an ActionException, which is thrown, so
			// super.process is skipped.
			throw ActionExceptionHandler.getInstance().handle(e, actionContext);
		}
		// The parent runs last, so it sees the status and the calculated values set above.
		super.process(actionContext);
	}
}
