/*
 * Recalculates a customer invoice on the context's document, running item charges and discounts,
 * then document charges and discounts, then header fields. The action is transactional and
 * implements CheckDocLockByOthers. Unlike the save actions, it calls no parent process after the
 * workers.
 */
package com.core.cbx.custinv.action;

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

/**
 * This action will extend BaseAction
 * This class will update the document
 */
public class UpdateDocAction extends BaseAction<UpdateDoc> implements Transactional, CheckDocLockByOthers  {
	protected void process(UpdateDoc actionContext) throws ActionException {

		DynamicEntity custInv = actionContext.getDoc();

		// All three workers receive this same parameter map and the same invoice entity.
		Map<String, String> params = OrderCalculationHelper.initCustInvParameters();

		ChargeAndDiscountOnItemUpdateWorkerAction chargeOnItem = new ChargeAndDiscountOnItemUpdateWorkerAction(custInv, params);
		chargeOnItem.execute();

		ChargeAndDiscountOnDocUpdateWorkerAction chargeOnDoc = new ChargeAndDiscountOnDocUpdateWorkerAction(custInv, params);
		chargeOnDoc.execute();
		
		OrderHeaderFieldUpdateWorkerAction header = new OrderHeaderFieldUpdateWorkerAction(custInv, params);
		header.execute();
	}
}
