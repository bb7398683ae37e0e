/*
 * A transactional action that recalculates item-level charges and discounts on a customer invoice.
 * It passes the context's invoice and the customer-invoice parameter map from
 * OrderCalculationHelper to the item worker.
 */
package com.core.cbx.custinv.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.actionContext.ChargeOnItemUpdate;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ChargeAndDiscountOnItemUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * This action is to update charge and discount on item level
 */
public class ChargeOnItemUpdateAction extends BaseAction<ChargeOnItemUpdate> implements Transactional {
	/**
	 * Unlike the invoice save actions, only the item-level worker runs here; no document-level or
	 * header worker follows.
	 */
	protected void process(ChargeOnItemUpdate actionContext) throws ActionException {

		DynamicEntity custInv = actionContext.getDoc();

		Map<String, String> params = OrderCalculationHelper.initCustInvParameters();

		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(custInv, params);
		chargeOnItem.execute();

	}
}
