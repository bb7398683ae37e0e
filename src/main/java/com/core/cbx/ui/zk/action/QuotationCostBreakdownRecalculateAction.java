/*
 * Recalculates the cost breakdown of the quotation shown in a popup form. process takes the popup
 * composer's datasource and runs a QuotationCostBreakdownRecalculate context through
 * ActionDispatcher. It then rebinds the parent form first and the popup second, so both show the
 * recalculated values.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.QuotationCostBreakdownRecalculate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.Map;

public class QuotationCostBreakdownRecalculateAction extends FormUIAction{
	
	/**
	 * Overridden with an empty body, so this action opens no prompt window of its own.
	 */
	@Override
	protected void popupPromptWin(Map<String, Object> actionContext) {}

	@Override
	protected void process(Map<String, Object> actContext) throws ActionException {
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");
		DynamicEntity vqEntity = (DynamicEntity)popupComposer.getDatasource();
		QuotationCostBreakdownRecalculate updateContext = new QuotationCostBreakdownRecalculate(vqEntity);
		actContext.put("actionLayerContext", updateContext);
        ActionDispatcher.execute(updateContext);
        popupComposer.getParentComposer().dataBinding();
        popupComposer.dataBinding();
        
        
	}
}
