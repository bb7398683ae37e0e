/*
 * Save for vendor invoices that recalculates before saving: item charges and discounts, then
 * document charges and discounts, then header fields, all built with one vendor invoice parameter
 * map. The inherited business save follows these steps.
 */
package com.core.cbx.vendorinvoice.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.action.workerAction.OrderHeaderFieldUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class SaveDocAction extends BusinessSaveDocAction {
	
	@Override
    protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity vendorInvoice = actionContext.getDoc();
		//vendor invoice item charge renderer
		Map<String, String> params= OrderCalculationHelper.initVendorInvParameters();
		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem= new ChargeAndDiscountOnItemUpdateWorkerAction(vendorInvoice, params);
        chargeOnItem.execute();
        //vendor invoice doc charge renderer
        ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc= new ChargeAndDiscountOnDocUpdateWorkerAction(vendorInvoice,params);
        chargeOnDoc.execute();
        //vendor invoice calculate header field 
        OrderHeaderFieldUpdateWorkerAction header = new OrderHeaderFieldUpdateWorkerAction(vendorInvoice,params);
        header.execute();
        // The parent save runs only after all three workers, so it receives the recalculated
        // invoice.
        super.process(actionContext);
	}
    
    /**
     * Overrides the parent hook for a new document's default status with draft, matching the
     * default that SaveAndConfirmAction in this package sets.
     */
    @Override
	protected String getDefaultStatusWhenNew() {
		return "draft";
	}
}
