package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;

/**
 * Calculates the context's cost sheet for its document (see {@link UpdateCostSheetAction}) and
 * stores it with its elements, in place.
 */
public class SaveCostSheetAction extends BaseAction<SaveCostSheet> implements Transactional {

	@Override
	protected void process(SaveCostSheet actionContext) throws ActionException {
		UpdateCostSheetAction.calculate(actionContext.getDoc(), actionContext.getCostSheet());
		new SaveDocWorkerAction(actionContext.getCostSheet()).execute();
	}
}
