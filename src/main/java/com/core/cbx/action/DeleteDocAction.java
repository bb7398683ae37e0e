/*
 * Deletes a document by flagging it as deleted and then running the inherited save processing on
 * it while it is locked.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DeleteDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * 
 * Delete document action
 * 
 * 
 */
public class DeleteDocAction extends SaveDocAction<DeleteDoc> implements CheckDocLockByOthers {

	@Override
	protected void process(DeleteDoc actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		// The deleted flag is set before locking, so the inherited save receives the document
		// already marked.
		doc.setDeletedEntity();

		lockDoc(doc);
		// Unlocking sits in finally, so the lock is released even if the save throws.
		try {
			super.process(actionContext);
		} finally {
			unlockDoc(doc);
		}
	}

	protected void postAuthorize(DeleteDoc actionContext) throws ActionException {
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
