/*
 * Supplies the base multiple-selection OK action with the popup grid id, the projectCustomers
 * collection key and the inheritance for one popup entity. That inheritance puts a customer task
 * and a customer-market task into one chain, runs it as a single DataInheritance dispatch and
 * returns the chain's result entity.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;

import org.apache.commons.lang.StringUtils;

/**
 *  When creating Project create popup window select customer OK button
 */

public class ProjectPopupSelectCustomerAction extends AbstractPopMultipleInheritanceOkAction {

	@Override
	protected String getViewGridId() {
		return "popupCustMarketViewGrid";
	}

	@Override
	protected String collectionKey() {
		return "projectCustomers";
	}

	@Override
	protected DynamicEntity processInheritance(DynamicEntity popupEntity) {
		InheritanceTaskChain taskChain = new InheritanceTaskChain();
		DataInheritance inheritanceCtx = new DataInheritance();
		String custId = popupEntity.getString("custId");
		String custMarketId = popupEntity.getId();
		InheritanceTask task1=null;
		// The customer task is added only when the row carries a custId; without one it is
		// skipped.
		if (StringUtils.isNotEmpty(custId)) {
			task1 = new InheritanceTask("projectSelectCustomer1", custId, "Cust", -1);
			taskChain.addTaskToChain(task1);
		}
		InheritanceTask task2=null;
		// The row's own id serves as the customer-market id, and this task is added after the
		// customer task.
		if (StringUtils.isNotEmpty(custMarketId)) {
			task2 = new InheritanceTask("projectSelectCustomer2", custMarketId, "CustMarket", -1);
			taskChain.addTaskToChain(task2);
		}

		inheritanceCtx.addInheritanceTaskChain(taskChain);
		try {
			ActionDispatcher.execute(inheritanceCtx);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}

		// Dispatch failures are rethrown through the UI handler, so this return is reached only
		// after a successful run.
		return taskChain.getResultEntity();
	}
}
