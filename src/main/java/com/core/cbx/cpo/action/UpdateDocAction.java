/*
 * Transactional CPO update action that recalculates an order in memory without saving it. It takes
 * the document from the action context, builds the CPO parameter map and runs the item charge,
 * document charge and header field workers in sequence on the same entity. Unlike the save
 * actions, it adds no ship-detail entries and runs no shipment update.
 */
package com.core.cbx.cpo.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.UpdateDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnDocUpdateWorkerAction;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.action.workerAction.OrderHeaderFieldUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class UpdateDocAction extends BaseAction<UpdateDoc> implements Transactional{
    @Override
    protected void process(UpdateDoc actionContext) throws ActionException {
        DynamicEntity cpo = actionContext.getDoc();
        Map<String, String> params = OrderCalculationHelper.initCpoParameters();
        ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(cpo, params);
        chargeOnItem.execute();
        ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new ChargeAndDiscountOnDocUpdateWorkerAction(cpo, params);
        chargeOnDoc.execute();
        // Runs after both charge workers have updated the entity, using the same parameter map.
        OrderHeaderFieldUpdateWorkerAction header = new OrderHeaderFieldUpdateWorkerAction(cpo, params);
        header.execute();
    }
}
