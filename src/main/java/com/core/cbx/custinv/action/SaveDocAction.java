/*
 * Saves a customer invoice after running the same three workers as save-and-confirm, in the order
 * item charges and discounts, document charges and discounts, then header fields. The parent save
 * runs after them. Draft is given to new invoices through getDefaultStatusWhenNew, not by setting
 * the field here.
 */
package com.core.cbx.custinv.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.action.workerAction.OrderHeaderFieldUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * This class will extends BusinessSaveDocAction and override the process method
 * It saves the document
 */
public class SaveDocAction extends BusinessSaveDocAction {

	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity custInv = actionContext.getDoc();

		// A new parameter map is built for each save and shared by all three workers.
		Map<String, String> params = OrderCalculationHelper.initCustInvParameters();

		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(custInv, params);
		chargeOnItem.execute();

		ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new ChargeAndDiscountOnDocUpdateWorkerAction(custInv, params);
		chargeOnDoc.execute();

		OrderHeaderFieldUpdateWorkerAction header = new OrderHeaderFieldUpdateWorkerAction(custInv, params);
		header.execute();

		super.process(actionContext);
	}

	@Override
	protected String getDefaultStatusWhenNew() {
		return "draft";
	}

}
