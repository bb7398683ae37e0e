/*
 * Disables a document. preprocess sets its status to Disabled, and process saves it under a lock,
 * reloads the saved entity, marks it as read and returns the reloaded copy under the result key
 * docEntity.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DisableDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * 
 * Disable document action
 * 
 * 
 */
public class DisableDocAction extends BaseAction<DisableDoc> implements Transactional, CheckDocLockByOthers {
	protected void process(DisableDoc actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		lockDoc(doc);
		try {
			// Each worker feeds the next: the saved entity is what gets loaded, and the loaded
			// entity is what gets marked read and returned, so the caller receives the state as
			// stored.
			SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(doc);
			saveDocWorkerAction.execute();
			DynamicEntity savedEntity = saveDocWorkerAction.getEntity();
			LoadDocWorkerAction loadDocWorkerAction = new LoadDocWorkerAction(savedEntity);
			loadDocWorkerAction.execute();
			DynamicEntity loadedEntity = loadDocWorkerAction.getEntity();
			DocReadMarkWorkerAction docReadMarkWorkerAction = new DocReadMarkWorkerAction(loadedEntity);
			docReadMarkWorkerAction.execute();
			actionContext.setResult("docEntity", loadedEntity);
		} finally {
			unlockDoc(doc);
		}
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

	@Override
	protected void postAuthorize(DisableDoc actionContext) throws ActionException {
		super.postAuthorize(actionContext);
	}

	/**
	 * Writes the status onto the context's entity through putValue; process itself does not change
	 * the status.
	 */
	protected void preprocess(DisableDoc actionContext) throws ActionException {
		DynamicEntity entity=actionContext.getEntity();
		entity.putValue("status", "Disabled");
	}

}
