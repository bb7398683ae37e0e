/*
 * Saves the context entity, reloads the saved copy, marks it as read, then unlocks it for the
 * current user. The loaded copy is returned under "docEntity". Each worker consumes the previous
 * worker's output, so the steps must run in this order.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveAndUnlockDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;

import org.apache.commons.lang.StringUtils;

/**
 * This action is used to process save the document and then unlock the document.
 */
@Deprecated
public class SaveAndUnlockDocAction extends BaseAction<SaveAndUnlockDoc> implements Transactional {

    /**
     * {@inheritDoc}
     */
    protected void process(final SaveAndUnlockDoc actionContext) throws ActionException {

        // Save, read back and read mark the doc.
        SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(actionContext.getEntity());
        saveDocWorkerAction.execute();

        DynamicEntity savedEntity = saveDocWorkerAction.getEntity();
        // The reload starts from the entity returned by the save, so the loaded copy reflects what
        // was stored.
        LoadDocWorkerAction loadDocWorkerAction = new LoadDocWorkerAction(savedEntity);
        loadDocWorkerAction.execute();

        DynamicEntity loadedEntity = loadDocWorkerAction.getEntity();
        DocReadMarkWorkerAction docReadMarkWorkerAction = new DocReadMarkWorkerAction(loadedEntity);
        docReadMarkWorkerAction.execute();

        // Unlock the doc
        String docId = saveDocWorkerAction.getEntity().getId();
        // A user with no "id" attribute yields an empty string instead of null.
        String userId = StringUtils.defaultString((String) AuthenticationUtil.getUser().getAttribute("id"));

        UnlockDocWorkerAction unlockDocWorkerAction = new UnlockDocWorkerAction(docId, userId);
        unlockDocWorkerAction.execute();
        // The result is the reloaded entity, not the one returned by the save.
        actionContext.setResult("docEntity", loadedEntity);
    }

    /**
     * Delegates unchanged to the parent's postAuthorize.
     */
    @Override
    protected void postAuthorize(final SaveAndUnlockDoc actionContext) throws ActionException {
        super.postAuthorize(actionContext);
    }

}
