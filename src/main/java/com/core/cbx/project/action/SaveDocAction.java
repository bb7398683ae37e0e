/*
 * Recalculates item amounts and the project rollup before BusinessSaveDocAction's save processing.
 * It supplies "new" as the default status for a new document.
 */
package com.core.cbx.project.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;

public class SaveDocAction extends BusinessSaveDocAction {

	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity projectEntity = actionContext.getDoc();

		Collection<DynamicEntity> projItems = projectEntity.getEntityCollection("projectItems");
		try {
			ProjectCalculationHelper.doCalculationOnItems(projItems);
			ProjectCalculationHelper.doCalculationOnPlanningInfo(projectEntity);
		} catch (CalculationException e) {
			// A calculation failure is thrown as an ActionException, so super.process is skipped.
			throw ActionExceptionHandler.getInstance().handle(e, actionContext);
		}
		super.process(actionContext);
	}

	/**
	 * SaveAndConfirmAction sets "new" itself when the status is empty. This action gives the same
	 * value through the parent's hook.
	 */
	@Override
	protected String getDefaultStatusWhenNew() {
		return "new";
	}

}
