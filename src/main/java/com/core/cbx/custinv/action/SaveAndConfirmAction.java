/*
 * Before saving and confirming a customer invoice, sets a blank status to draft and runs three
 * workers that share one parameter map. They run in order: item charges and discounts, document
 * charges and discounts, then header fields. The parent process runs last, after all of them.
 */
package com.core.cbx.custinv.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.action.workerAction.OrderHeaderFieldUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * This is to save and confirm the document
 */
public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		// Runs before the calculations; an invoice that already has a status keeps it.
		updateWorkFlowStatus(actionContext.getDoc());
		DynamicEntity custInv = actionContext.getDoc();

		Map<String, String> params = OrderCalculationHelper.initCustInvParameters();

		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(custInv, params);
		chargeOnItem.execute();

		ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new ChargeAndDiscountOnDocUpdateWorkerAction(custInv, params);
		chargeOnDoc.execute();

		OrderHeaderFieldUpdateWorkerAction header = new OrderHeaderFieldUpdateWorkerAction(custInv, params);
		header.execute();

		super.process(actionContext);
	}

	/**
	 * isEmpty treats both null and empty strings as blank.
	 */
	private void updateWorkFlowStatus(DynamicEntity doc) {
		if (StringUtils.isEmpty(doc.getString("status"))) {
			doc.putValue("status", "draft");
		}
	}

}
