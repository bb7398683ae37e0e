/*
 * Confirms, saves and unlocks a costing template in that order.
 */
package com.core.cbx.costtempl.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ConfirmDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

    @Override
    protected void process(SaveAndConfirm actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();
        // Confirmation runs before the save, so the save sees the confirmed doc.
        ConfirmDocWorkerAction confirmDocWorkerAction = new ConfirmDocWorkerAction(doc);
        confirmDocWorkerAction.execute();
        super.process(actionContext);
        // Unlock runs only if the save returns without throwing.
        UnlockDocWorkerAction unlockWorkerAction = new UnlockDocWorkerAction(doc);
        unlockWorkerAction.execute();
    }
}
