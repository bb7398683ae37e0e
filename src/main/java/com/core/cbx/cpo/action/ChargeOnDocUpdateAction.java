/*
 * Transactional action that recalculates document-level charges and discounts on a CPO. It takes
 * the document from the action context, builds the CPO parameter map and hands both to a worker
 * that updates the entity in place.
 */
package com.core.cbx.cpo.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.ChargeOnDocUpdate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class ChargeOnDocUpdateAction extends BaseAction<ChargeOnDocUpdate> implements Transactional{
    @Override
    protected void process(ChargeOnDocUpdate actionContext) throws ActionException {
        DynamicEntity cpo = actionContext.getDoc();
        // A new map is built on each call, so invocations share no parameter state.
        Map<String,String> params = OrderCalculationHelper.initCpoParameters();
        ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new ChargeAndDiscountOnDocUpdateWorkerAction(cpo, params);
        chargeOnDoc.execute();
    }
}
