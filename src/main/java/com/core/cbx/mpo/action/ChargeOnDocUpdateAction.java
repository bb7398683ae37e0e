/*
 * Recomputes the amount of each document-level charge on the context's document. It builds the
 * parameter map from OrderCalculationHelper and runs MpoChargeAndDiscountOnDocUpdateWorkerAction
 * once, so item charges and header totals are not refreshed here.
 */
package com.core.cbx.mpo.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.ChargeOnDocUpdate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class ChargeOnDocUpdateAction extends BaseAction<ChargeOnDocUpdate> implements Transactional {

	@Override
	protected void process(ChargeOnDocUpdate actionContext) throws ActionException {
		DynamicEntity mpo = actionContext.getDoc();
		
		Map<String,String> params = OrderCalculationHelper.initMpoParameters();
		
		// The worker reads every list and field key from params.
		MpoChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new MpoChargeAndDiscountOnDocUpdateWorkerAction(mpo, params);
		chargeOnDoc.execute();
	}

}
