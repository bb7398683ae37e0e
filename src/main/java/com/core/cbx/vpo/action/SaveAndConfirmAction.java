/*
 * Confirms a vendor PO with the save's calculations: preprocess runs the parent's step and then
 * rebuilds shipments from ship details, and process sets a blank status to draft and calculates
 * before the parent's confirmation runs.
 */
package com.core.cbx.vpo.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import org.apache.commons.lang.StringUtils;

/**
 * Confirms a vendor PO after the same calculations as {@link SaveDocAction}; a blank status
 * becomes draft.
 */
public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity vpo = actionContext.getDoc();
		if (StringUtils.isBlank(vpo.getString("status"))) {
			vpo.putValue("status", "draft");
		}
		// Calculated before super.process, so the parent confirms the document with its charges
		// and totals already set.
		VpoCalculationHelper.calculate(vpo);
		super.process(actionContext);
	}

	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		super.preprocess(actionContext);
		VpoCalculationHelper.updateShipments(actionContext.getDoc());
	}
}
