/*
 * Confirms the cost breakdown popup. It dispatches a recalculation context for the popup's entity,
 * then rebinds the parent form and the popup and closes it. Unlike the cancel action, it leaves
 * the parent's data source unchanged.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.QuotationCostBreakdownRecalculate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * Cost Breakdown OK button action. 
 */

public class QuotationCostBreakdownOkAction extends FormUIAction {

	@Override
	protected void process(Map<String, Object> actContext) throws ActionException {
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");

		DynamicEntity vqEntity = (DynamicEntity) popupComposer.getDatasource();

		QuotationCostBreakdownRecalculate calculationContext = new QuotationCostBreakdownRecalculate(vqEntity);
		// Stored before dispatch, so the map holds it even when dispatch throws.
		actContext.put("actionLayerContext", calculationContext);
		ActionDispatcher.execute(calculationContext);

		// The parent rebinds first, then the popup, and both happen before the popup closes.
		popupComposer.getParentComposer().dataBinding();
		popupComposer.dataBinding();

		((PopupCustomWin) popupComposer.getView()).onClose();

	}

	/**
	 * Overridden as empty, so this action contributes no prompt window.
	 */
	@Override
	protected void popupPromptWin(Map<String, Object> actionContext) {

	}

}
