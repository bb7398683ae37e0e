/*
 * Makes one spec the default for its item. Every other spec of the same item that is currently
 * flagged default is unflagged and saved under its own lock, and then this spec gets isDefault
 * true. The main save is wrapped in a lock on the document that a finally block releases. A lock
 * that cannot be taken stops the action with error 010003.
 */
package com.core.cbx.spec.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.spec.action.actionContext.SpecMarkAsDefault;

import java.util.List;

/**
 * The Class SpecMarkAsDefaultAction.
 */
public class SpecMarkAsDefaultAction extends com.core.cbx.action.SaveDocAction<SpecMarkAsDefault> {

    /*
     * (non-Javadoc)
     *
     * @see com.core.cbx.action.SaveDocAction#process(com.core.cbx.action.ActionContext)
     */
    @Override
    protected void process(SpecMarkAsDefault actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();
        // A false result means the lock was not acquired, so nothing is saved and the caller gets
        // error 010003.
        if (!lockDoc(doc)) {
            throw new ActionException("010003", "Failed to Mark As Default.",
                    new IllegalStateException("Document is locked by another user."));
        }
        try {
            super.process(actionContext);
        }
        finally {
            // Unlocking in finally releases the lock even when the base save throws.
            unlockDoc(doc);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.core.cbx.action.SaveDocAction#preprocess(com.core.cbx.action.ActionContext)
     */
    @Override
    protected void preprocess(SpecMarkAsDefault actionContext) throws ActionException {

        super.preprocess(actionContext);
        try {
            DynamicEntity specEntity = actionContext.getDoc();
            Criterion criterion = new Criterion("Spec");
            criterion.addRestriction(Restriction.eq("isDefault", 1));
            // When the doc is present, the search is narrowed to the same itemId and excludes this
            // spec's own id.
            if (specEntity != null) {
                criterion.addRestriction(Restriction.eq("itemId", specEntity.get("itemId")));
                criterion.addRestriction(Restriction.ne("id", specEntity.get("id")));
            }
            List<DynamicEntity> specList = DynamicEntityModel.findEntities(criterion, false);
            if ( specList != null && specList.size() > 0) {
                for(DynamicEntity entity : specList) {
                    // Mark the doc as not default
                    entity.putValue("isDefault", false);
                    if (!lockDoc(entity)) {
                        throw new ActionException("010003", "Failed to Mark As Default.",
                                new IllegalStateException("Document is locked by another user."));
                    }
                    try {
                        // Each unflagged spec is saved separately by a save worker while it holds
                        // its own lock, which the finally block then releases.
                        SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(entity);
                        saveDocWorkerAction.execute();
                    } finally {
                        unlockDoc(entity);
                    }
                }
            }
            DynamicEntity entity = actionContext.getDoc();
            // The current spec is only flagged here, not saved; the other specs were already saved
            // above.
            entity.putValue("isDefault", true);
        }
        catch (DataException e) {
            // A DataException raised in this block is rethrown as the same 010003 ActionException
            // used for lock failures.
            throw new ActionException("010003", "Failed to Mark As Default.", e);
        }
    }

    /**
     * Lock doc.
     *
     * @param doc
     *            the doc
     * @return true, if successful
     * @throws ActionException
     *             the action exception
     */
    private boolean lockDoc(DynamicEntity doc) throws ActionException {
        // Each call creates a fresh lock worker, and its isResult value after execute is the lock
        // outcome returned to the caller.
        LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
        lockWorker.execute();
        return lockWorker.isResult();
    }

    /**
     * Unlock doc.
     *
     * @param doc
     *            the doc
     * @throws ActionException
     *             the action exception
     */
    private void unlockDoc(DynamicEntity doc) throws ActionException {
        UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
        unlockWorker.execute();
    }
}
