/*
 * Recomputes item charges, document charges and header totals of an mpo document on update, in the
 * same order as the save actions, but without saving or changing its status. All three workers
 * share one parameter map. The header step depends on the amounts that the two earlier steps
 * write.
 */
package com.core.cbx.mpo.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.UpdateDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class UpdateDocAction extends BaseAction<UpdateDoc> implements Transactional {

	@Override
	protected void process(UpdateDoc actionContext) throws ActionException {
		DynamicEntity mpo = actionContext.getDoc();
		
		Map<String,String> params = OrderCalculationHelper.initMpoParameters();
		
		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(mpo,params);
		chargeOnItem.execute();
		
		MpoChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new MpoChargeAndDiscountOnDocUpdateWorkerAction(mpo,params);
		chargeOnDoc.execute();
		
		MpoHeaderUpdateWorkerAction header = new MpoHeaderUpdateWorkerAction(mpo,params);
		header.execute();		 
	}

}
