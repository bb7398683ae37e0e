/*
 * Submits a quote. It locks the document, marks it "quoted" with the current quote date, runs the
 * quote save-and-confirm logic, and unlocks in a finally block. After the base post-processing,
 * the document held in the "docEntity" result is sent onward by a send-document worker.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SendDocumentWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;

public class SubmitVqAction extends SaveAndConfirmAction {

	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		lockDoc(doc);
		// The status is set before the parent's process runs, so the parent's blank-status default
		// leaves "quoted" in place.
		doc.put("status", "quoted");
		doc.putValue("quoteDate", DateTime.now());
		try {
			super.process(actionContext);
		} finally {
			unlockDoc(doc);
		}
	}

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		super.postprocess(actionContext);

		// The document to send is read from the action result, not taken from the context's
		// document.
		DynamicEntity doc = (DynamicEntity) actionContext.getResultValue("docEntity");
		SendDocumentWorkerAction sendDocumentWorker = new SendDocumentWorkerAction(doc);
		sendDocumentWorker.execute();
	}

	/**
	 * Runs a lock worker on the document and returns whether it reported success.
	 */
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
