package com.core.cbx.cost.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.actionContext.SaveCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Calculates the cost sheet and stores it among the cost sheets of the document it carries under
 * "parentDoc" (as Save does, see SaveCostSheet), then confirms it.
 */
public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction<SaveAndConfirm> {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity costSheet = actionContext.getDoc();
		ActionDispatcher.execute(new SaveCostSheet((DynamicEntity) costSheet.get("parentDoc"), costSheet));
		super.process(actionContext);
	}
}
