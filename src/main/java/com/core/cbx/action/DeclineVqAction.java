/*
 * Sets the document's status to declinedToResponse, then runs the inherited save-and-confirm
 * processing while the document is locked.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * 
 * Decline quote action for vq
 * 
 * 
 */
public class DeclineVqAction extends com.core.cbx.vq.action.SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		// The status is written before the lock and before the inherited processing, so that
		// processing receives the declined document.
		doc.put("status", "declinedToResponse");

		lockDoc(doc);
		// The finally block releases the lock even when the inherited processing throws.
		try {
			super.process(actionContext);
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

}
