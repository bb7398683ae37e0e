/*
 * Recalculates a vendor invoice during an update: item charges and discounts, then document
 * charges and discounts, then header fields. Each worker is built with the same parameter map from
 * OrderCalculationHelper, and the class is marked Transactional and CheckDocLockByOthers.
 */
package com.core.cbx.vendorinvoice.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.CheckDocLockByOthers;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.UpdateDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.action.workerAction.OrderHeaderFieldUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class UpdateDocAction extends BaseAction<UpdateDoc> implements Transactional, CheckDocLockByOthers {
	@Override
    protected void process(UpdateDoc actionContext) throws ActionException {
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
        // Unlike the save actions in this package, it calls no parent process after the workers,
        // so the recalculation is the whole of this action's own work.
        header.execute();
    }
}
