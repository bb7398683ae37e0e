/*
 * A transactional action that recalculates document-level charges and discounts on a customer
 * invoice. It hands the context's invoice and the customer-invoice parameter map from
 * OrderCalculationHelper to the worker.
 */
package com.core.cbx.custinv.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.ChargeOnDocUpdate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * This action is to update charge on document
 */
public class ChargeOnDocUpdateAction extends BaseAction<ChargeOnDocUpdate> implements Transactional {
	/**
	 * Unlike the invoice save actions, only the document-level worker runs here.
	 */
	protected void process(ChargeOnDocUpdate actionContext) throws ActionException {

		DynamicEntity custInv = actionContext.getDoc();

		Map<String, String> params = OrderCalculationHelper.initCustInvParameters();

		ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new ChargeAndDiscountOnDocUpdateWorkerAction(custInv, params);
		chargeOnDoc.execute();

	}
}
