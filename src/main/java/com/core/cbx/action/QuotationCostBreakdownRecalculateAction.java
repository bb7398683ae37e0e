/*
 * Recalculates a quotation's cost breakdown: process takes the document entity from the context
 * and passes it to VqCalculationHelper.calculateOnCostBreakdown, routing any CalculationException,
 * with the same context, to the shared ActionExceptionHandler.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.QuotationCostBreakdownRecalculate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.vq.action.VqCalculationHelper;

public class QuotationCostBreakdownRecalculateAction extends
		BaseAction<QuotationCostBreakdownRecalculate> implements Transactional {
	
	@Override
	protected void process(QuotationCostBreakdownRecalculate context)
			throws ActionException {
		DynamicEntity vqEntity = context.getDoc();
		try {
			VqCalculationHelper.calculateOnCostBreakdown(vqEntity);
		} catch (CalculationException e) {
			ActionExceptionHandler.getInstance().handle(e, context);
		}
	}
}
