/*
 * Adds customer markets picked in a popup to a catalog's catalogCustomers. It gives
 * AbstractPopMultipleInheritanceOkAction its grid id, its collection key and the step that turns
 * one picked record into a new entity.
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
 * for popup CustMarketLister
 * 
 */
public class CatalogPopupAddCustomerAction extends AbstractPopMultipleInheritanceOkAction {

    @Override
    protected String getViewGridId() {
        return "popupCustMarketViewGrid";
    }

    @Override
    protected String collectionKey() {
        return "catalogCustomers";
    }

    // chained inheritance from the customer and then its customer market
    @Override
    protected DynamicEntity processInheritance(DynamicEntity popupEntity) {
        // Builds one chain: first catalogSelectCustomer1 from the Cust named by custId, then
        // catalogSelectCustomer2 from the CustMarket record itself. An empty id leaves its task
        // out. Example: market M1 with custId C1 gets both tasks, in that order.
        InheritanceTaskChain taskChain = new InheritanceTaskChain();
        // create the DataInheritance
        DataInheritance inheritanceCtx = new DataInheritance();

        // create task 1 from Cust
        String custId = popupEntity.getString("custId");
        String custMarketId = popupEntity.getId();
        InheritanceTask task1 = null;
        if (StringUtils.isNotEmpty(custId)) {
            task1 = new InheritanceTask("catalogSelectCustomer1", custId, "Cust", -1);
            taskChain.addTaskToChain(task1);
        }

        InheritanceTask task2 = null;
        if (StringUtils.isNotEmpty(custMarketId)) {
            task2 = new InheritanceTask("catalogSelectCustomer2", custMarketId, "CustMarket", -1);
            taskChain.addTaskToChain(task2);
        }

        // add task into DataInheritance context and execute the context
        inheritanceCtx.addInheritanceTaskChain(taskChain);
        try {
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            // handle returns the exception to throw, so a failed dispatch leaves this method by
            // throwing instead of returning an entity.
            throw UIExceptionHandler.getInstance().handle(e);
        }
        // The caller receives the entity produced by the whole chain.
        return taskChain.getResultEntity();
    }

}
