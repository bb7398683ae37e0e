/*
 * Item-level counterpart of ChargeOnDocUpdateAction: it loads the mpo parameter map and passes the
 * context's document to ChargeAndDiscountOnItemUpdateWorkerAction. Only that one worker runs, so
 * document-level charges and the header totals are left as they were until another action
 * recomputes them.
 */
package com.core.cbx.mpo.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.ChargeOnItemUpdate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class ChargeOnItemUpdateAction extends BaseAction<ChargeOnItemUpdate> implements Transactional{

	@Override
	protected void process(ChargeOnItemUpdate actionContext) throws ActionException {
		DynamicEntity mpo = actionContext.getDoc();
		
		Map<String,String> params = OrderCalculationHelper.initMpoParameters();
		
		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(mpo,params);
		chargeOnItem.execute();
	}

}
