/*
 * Prepares an mpo document for save-and-confirm. It first defaults a blank status to draft. It
 * then recomputes item charges, document charges and header totals in that order. Finally it hands
 * off to the inherited save-and-confirm processing.
 */
package com.core.cbx.mpo.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity mpo = actionContext.getDoc();
		updateWorkFlowStatus(mpo);
		
		Map<String,String> params = OrderCalculationHelper.initMpoParameters();

		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(mpo,params);
		chargeOnItem.execute();
		
		// Runs after the item charges and before the header, so the header sums amounts that have
		// just been computed.
		MpoChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new MpoChargeAndDiscountOnDocUpdateWorkerAction(mpo,params);
		chargeOnDoc.execute();
		
		MpoHeaderUpdateWorkerAction header = new MpoHeaderUpdateWorkerAction(mpo,params);
		header.execute();
				
		super.process(actionContext);
	}
	
	private void updateWorkFlowStatus(DynamicEntity doc){
		
		// A null, empty or whitespace-only status counts as blank. An existing status is kept.
		if(StringUtils.isBlank(doc.getString("status"))){

			doc.putValue("status", "draft");		
		}
	}
}
