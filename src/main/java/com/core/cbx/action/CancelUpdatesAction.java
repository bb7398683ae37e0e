/*
 * Discards a document's updates; in post-processing it runs the master profile update worker on
 * the document before the inherited steps, and an exception from the worker skips those steps.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.CancelUpdates;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.MasterProfileUpdateWorkerAction;

public class CancelUpdatesAction extends DiscardDocAction<CancelUpdates> {

    @Override
    protected void postprocess(final CancelUpdates actionContext) throws ActionException {
        
        new MasterProfileUpdateWorkerAction(actionContext.getDoc()).execute();
        super.postprocess(actionContext);
    }
}
