/*
 * Save-and-confirm for vendor invoices: it defaults an empty status to draft, recalculates item
 * charges and discounts, then document charges and discounts, then header fields. Only after that
 * does it pass control to the inherited save-and-confirm processing.
 */
package com.core.cbx.vendorinvoice.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.action.workerAction.OrderHeaderFieldUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
    protected void process(SaveAndConfirm actionContext) throws ActionException {
		updateWorkFlowStatus(actionContext.getDoc());
		DynamicEntity vendorInvoice = actionContext.getDoc();
		//vendor invoice item charge renderer
		Map<String, String> params= OrderCalculationHelper.initVendorInvParameters();
		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem= new ChargeAndDiscountOnItemUpdateWorkerAction(vendorInvoice,params);
        chargeOnItem.execute();
        //vendor invoice doc charge renderer
        ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc= new ChargeAndDiscountOnDocUpdateWorkerAction(vendorInvoice,params);
        chargeOnDoc.execute();
        //vendor invoice calculate header field 
        OrderHeaderFieldUpdateWorkerAction header = new OrderHeaderFieldUpdateWorkerAction(vendorInvoice,params);
        header.execute();
	    // Runs last so the inherited processing sees the status default and every recalculated
	    // value.
	    super.process(actionContext);
    }
	
	/**
	 * Fills status only when it is null or empty; for example an empty status becomes draft, while
	 * an existing status is kept.
	 */
	private void updateWorkFlowStatus(DynamicEntity doc) {
		if(StringUtils.isEmpty(doc.getString("status"))){
			doc.putValue("status", "draft");
		}
	}
}
