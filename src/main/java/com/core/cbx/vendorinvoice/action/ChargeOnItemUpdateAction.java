/*
 * Transactional action that takes the vendor invoice from its context, fetches the vendor invoice
 * parameter map from OrderCalculationHelper and runs the item-level charge and discount worker on
 * that invoice once. It does no other work, so it recalculates item charges and discounts without
 * touching document-level ones or header fields.
 */
package com.core.cbx.vendorinvoice.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.ChargeOnItemUpdate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class ChargeOnItemUpdateAction extends BaseAction<ChargeOnItemUpdate> implements Transactional {
	@Override
    protected void process(ChargeOnItemUpdate actionContext) throws ActionException {
		DynamicEntity vendorInvoice = actionContext.getDoc();
		Map<String, String> params= OrderCalculationHelper.initVendorInvParameters();
		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem= new ChargeAndDiscountOnItemUpdateWorkerAction(vendorInvoice,params);
        chargeOnItem.execute();
    }
}
