/*
 * Transactional action that takes the vendor invoice from its context, fetches the vendor invoice
 * parameter map from OrderCalculationHelper and runs the document-level charge and discount worker
 * on that invoice once. It does no other work, so it recalculates document charges and discounts
 * without touching item-level ones or header fields.
 */
package com.core.cbx.vendorinvoice.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.ChargeOnDocUpdate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class ChargeOnDocUpdateAction extends BaseAction<ChargeOnDocUpdate> implements Transactional {
	@Override
    protected void process(ChargeOnDocUpdate actionContext) throws ActionException {
		DynamicEntity vendorInvoice = actionContext.getDoc();
		Map<String, String> params= OrderCalculationHelper.initVendorInvParameters();
		ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc= new ChargeAndDiscountOnDocUpdateWorkerAction(vendorInvoice,params);
        chargeOnDoc.execute();
    }
}
