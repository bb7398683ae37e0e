/*
 * Changes a document's status while it is locked. Documents whose editingStatus is "pending" are
 * skipped. Otherwise the document is locked, and its version is bumped if it was "confirmed". The
 * subclass's updateStatus then changes it, and it is saved and confirmed through the dispatcher.
 * Finally it is reloaded and returned as "docEntity".
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public abstract class MarkAsCustomStatusAction extends BaseAction<BaseActionContext> implements Transactional {
    
    protected void process(BaseActionContext actionContext) throws ActionException {
        DynamicEntity doc = actionContext.getDoc();
        // Calls equals on the stored value, so a null editingStatus throws here instead of
        // returning.
        if(doc.getString("editingStatus").equals("pending"))
        	return;
        // When the lock worker reports false, the document is left unchanged and no result is set.
        if(!lockDoc(doc))
        	return;
        
        // Example: a confirmed document at version 3 goes into the save as version 4.
        if(doc.getString("editingStatus").equals("confirmed"))
        	doc.setVersion(doc.getVersion()+1L);
        
        try {
        	updateStatus(doc);
        	SaveAndConfirm saveAndConfirm = new SaveAndConfirm(doc);
    		ActionDispatcher.execute(saveAndConfirm);
    		LoadDocWorkerAction  loadDocWorkerAction = new LoadDocWorkerAction(doc);
    		loadDocWorkerAction.execute();
    		DynamicEntity loadedEntity = loadDocWorkerAction.getEntity();
    		actionContext.setResult("docEntity", loadedEntity);
        }finally {
        	 // Reached only after a successful lock, so neither early return releases a lock it
        	 // never took.
        	 unlockDoc(doc);
        }
    }
    
    protected abstract void updateStatus(DynamicEntity doc);
    
    private boolean lockDoc(DynamicEntity doc) throws ActionException{
    	LockDocWorkerAction lockWorker = new LockDocWorkerAction(doc);
    	lockWorker.execute();
    	return lockWorker.isResult();
    }
    
    private void unlockDoc(DynamicEntity doc) throws ActionException{
    	UnlockDocWorkerAction unlockWorker = new UnlockDocWorkerAction(doc);
    	unlockWorker.execute();
    }
}
