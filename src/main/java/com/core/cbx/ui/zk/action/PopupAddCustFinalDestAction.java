/*
 * Fills in the hooks of AbstractPopMultipleInheritanceOkAction for adding customer final
 * destinations. The grid is "popupCustFinalDestViewGrid" and the target collection key is
 * "itemCustFinalDest". Each selected row is converted into an entity by a two-step inheritance
 * chain, and extraHandle marks each entity it receives as default.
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

public class PopupAddCustFinalDestAction extends AbstractPopMultipleInheritanceOkAction {

    @Override
    protected void extraHandle(DynamicEntity doc, DynamicEntity newEntity) {
        // Sets isDefault to TRUE on every entity passed in, whatever the parent document holds.
        newEntity.putValue("isDefault", Boolean.TRUE);
    }

    @Override
    protected String getViewGridId() {
        return "popupCustFinalDestViewGrid";
    }

    @Override
    protected String collectionKey() {
        return "itemCustFinalDest";
    }

    /**
     * The customer task uses the row's "custId" field. The destination task uses the row's own id
     * as a CustDestination id, so each row stands for a destination record. The customer task
     * comes first, and either task is skipped when its id is null or empty. If both are skipped
     * the chain runs empty.
     */
    @Override
    protected DynamicEntity processInheritance(DynamicEntity popupItem) {
        InheritanceTaskChain taskChain = new InheritanceTaskChain();
        DataInheritance inheritanceCtx = new DataInheritance();

        String custId = (String) popupItem.get("custId");
        String custDestId = popupItem.getId();

        InheritanceTask task1 = null;
        if (StringUtils.isNotEmpty(custId)) {
            task1 = new InheritanceTask("custFinalDestFirInheritance", custId, "Cust", -1);
            taskChain.addTaskToChain(task1);
        }

        InheritanceTask task2 = null;
        if (StringUtils.isNotEmpty(custDestId)) {
            task2 = new InheritanceTask("custFinalDestSecInheritance", custDestId, "CustDestination", -1);
            taskChain.addTaskToChain(task2);
        }

        // add taskChain into DataInheritance
        inheritanceCtx.addInheritanceTaskChain(taskChain);

        // perform data inheritance
        try {
            ActionDispatcher.execute(inheritanceCtx);
        } catch (ActionException e) {
            // UIExceptionHandler turns the ActionException into the exception thrown here.
            throw UIExceptionHandler.getInstance().handle(e);
        }

        return taskChain.getResultEntity();
    }

}
