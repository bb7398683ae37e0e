/*
 * Fills a brief's customer-market entry by chaining up to two inheritances. The first comes from
 * the customer named by "custId", the second from the customer-market record itself. The chain's
 * merged result is returned to the multiple-inheritance OK base under the "briefCust" collection
 * key.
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

public class PopupBriefAddCustMarketAction extends AbstractPopMultipleInheritanceOkAction{


	@Override
	protected String collectionKey() {
		return "briefCust";
	}

	@Override
	protected String getViewGridId() {
		return "popupCustMarketViewGrid";
	}
	
	/**
	 * A task is added only when its id is non-empty; StringUtils.isNotEmpty rejects null and "".
	 * The Cust task is added first and the CustMarket task second, so the chain runs them in that
	 * order. If neither id exists, an empty chain is still dispatched. ActionException is
	 * converted by UIExceptionHandler and thrown.
	 */
	@Override
	protected DynamicEntity processInheritance(DynamicEntity popupBrief) {
		// for collect inheritance results of all source
		InheritanceTaskChain taskChain = new InheritanceTaskChain();

		// create inheritance context
		DataInheritance inheritanceCtx = new DataInheritance();
		
		String custId = popupBrief.getString("custId");
		// The popup record's own id is used as the customer-market source id.
		String custMarketId = popupBrief.getId();
		InheritanceTask task1 = null;
		if (StringUtils.isNotEmpty(custId)) {
			task1 =new InheritanceTask("briefCustMarketFirInheritance", custId, "Cust", -1);
			taskChain.addTaskToChain(task1);
		}
		
		InheritanceTask task2 = null;
		if (StringUtils.isNotEmpty(custMarketId)) {
			task2 =new InheritanceTask("briefCustMarketSecInheritance", custMarketId, "CustMarket", -1);
			taskChain.addTaskToChain(task2);
		}
		
		inheritanceCtx.addInheritanceTaskChain(taskChain);
		
		try {
			ActionDispatcher.execute(inheritanceCtx);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}

		return taskChain.getResultEntity();
	}

}
