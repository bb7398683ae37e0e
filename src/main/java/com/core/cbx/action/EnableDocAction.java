/*
 * Enables a document: preprocess writes status Enabled into the context entity, and process saves
 * that entity, reloads the saved result, marks the reloaded copy as read and returns it under
 * result key docEntity. All three worker steps run while the context doc is locked, and the
 * finally block unlocks it even when one of them throws.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.EnableDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class EnableDocAction extends BaseAction<EnableDoc> implements Transactional, CheckDocLockByOthers {

    /*
     * (non-Javadoc)
     *
     * @see
     * com.core.cbx.action.BaseAction#process(com.core.cbx.action.actionContext
     * .ActionContext)
     */
    @Override
    protected void process(EnableDoc actionContext) throws ActionException {

        DynamicEntity doc = actionContext.getDoc();

        // The lock is taken before the try, so if locking itself throws, the finally block never
        // tries to unlock.
        lockDoc(doc);
        try {
            // save to database
            SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(
                    actionContext.getEntity());
            saveDocWorkerAction.execute();
            DynamicEntity savedEntity = saveDocWorkerAction.getEntity();

            // The load worker starts from the entity the save worker hands back, so the entity
            // marked read and returned is the reloaded copy, not the context input.
            LoadDocWorkerAction loadDocWorkerAction = new LoadDocWorkerAction(
                    savedEntity);
            loadDocWorkerAction.execute();
            DynamicEntity loadedEntity = loadDocWorkerAction.getEntity();

            // mark the document as read
            DocReadMarkWorkerAction docReadMarkWorkerAction = new DocReadMarkWorkerAction(
                    loadedEntity);
            docReadMarkWorkerAction.execute();

            actionContext.setResult("docEntity", loadedEntity);
        } finally {
            unlockDoc(doc);
        }
    }

    @Override
    protected void postAuthorize(EnableDoc actionContext)
            throws ActionException {
        // Only delegates to the base check; the override adds no rule of its own.
        super.postAuthorize(actionContext);
    }

    @Override
    protected void preprocess(EnableDoc actionContext) throws ActionException {

        DynamicEntity entity = actionContext.getEntity();
        
        entity.putValue("status", "Enabled");
    }

    private boolean lockDoc(DynamicEntity doc) throws ActionException {

        LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
        lockWorker.execute();
        return lockWorker.isResult();
    }

    private void unlockDoc(DynamicEntity doc) throws ActionException {

        UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
        unlockWorker.execute();
    }

}
