/*
 * Cancels the quotation cost breakdown popup. It dispatches a cancel context for the popup's
 * entity and puts the entity that comes back into the parent form. It then rebinds both views and
 * closes the popup.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.QuotationCostBreakdownCancel;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * Cost Breakdown cancel button action.
 */

public class QuotationCostBreakdownCancelAction extends FormUIAction {

	@Override
	protected void process(Map<String, Object> actContext) throws ActionException {
		BasePopupComposer popupComposer = (BasePopupComposer) actContext.get("$composer");

		DynamicEntity vqEntity = (DynamicEntity) popupComposer.getDatasource();

		QuotationCostBreakdownCancel cancelContext = new QuotationCostBreakdownCancel(vqEntity);
		// Stored before dispatch, so the map holds it even when dispatch throws.
		actContext.put("actionLayerContext", cancelContext);
		ActionDispatcher.execute(cancelContext);
		DynamicEntity oldvqEntity = (DynamicEntity) cancelContext.getResultValue("docEntity");

		// The returned docEntity replaces the parent's data source before the rebinds, so the
		// parent form shows that entity.
		popupComposer.getParentComposer().setDatasource(oldvqEntity);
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
