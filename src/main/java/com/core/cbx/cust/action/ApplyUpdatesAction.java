/*
 * Extends the customer save-and-confirm flow so that, after confirming, a master-profile update
 * worker runs on the document before the inherited postprocess steps.
 */
package com.core.cbx.cust.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.MasterProfileUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class ApplyUpdatesAction extends SaveAndConfirmAction {

    @Override
    protected void postprocess(final SaveAndConfirm actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();
        
        MasterProfileUpdateWorkerAction masterProfileUpdateWorkerAction = new MasterProfileUpdateWorkerAction(doc);
        // If execute throws an ActionException, the inherited postprocess below is skipped.
        masterProfileUpdateWorkerAction.execute();
        
        super.postprocess(actionContext);
    }
}
