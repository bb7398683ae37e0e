/*
 * Saves a costing template, also confirming it before the save and unlocking it after.
 */
package com.core.cbx.costtempl.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ConfirmDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class SaveDocAction extends com.core.cbx.action.SaveDocAction<SaveDoc> {

    @Override
    protected void process(SaveDoc actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();
        // Even a plain save confirms the doc first, so saving and confirming behave alike here.
        ConfirmDocWorkerAction confirmDocWorkerAction = new ConfirmDocWorkerAction(doc);
        confirmDocWorkerAction.execute();

        super.process(actionContext);
        // Unlock is skipped if the save throws.
        UnlockDocWorkerAction unlockWorkerAction = new UnlockDocWorkerAction(doc);
        unlockWorkerAction.execute();
    }

}
