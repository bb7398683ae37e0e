/*
 * Transactional action that recalculates item-level charges and discounts on a CPO. It takes the
 * document from the action context, builds the CPO parameter map and hands both to a worker that
 * updates the entity in place.
 */
package com.core.cbx.cpo.action;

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
        DynamicEntity cpo = actionContext.getDoc();
        // A new map is built on each call, so invocations share no parameter state.
        Map<String, String> params = OrderCalculationHelper.initCpoParameters();
        ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(cpo, params);
        chargeOnItem.execute();
    }
}
