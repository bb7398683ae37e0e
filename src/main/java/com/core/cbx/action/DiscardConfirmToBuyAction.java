/*
 * Discards a confirm-to-buy step by setting the document's status to quoted and saving it under a
 * lock. After processing, it sends a VqDiscardConfirmToBuy command with the document, marks it
 * read and returns it under the result key docEntity.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DiscardConfirmToBuy;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.JmsCommandUtil;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * 
 * Discard confirm-to-buy action
 * 
 * 
 */
public class DiscardConfirmToBuyAction extends BaseAction<DiscardConfirmToBuy> implements Transactional,
		CheckDocLockByOthers {

	protected void process(DiscardConfirmToBuy actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		lockDoc(doc);
		try {
			// The status changes only while the lock is held, and the finally block releases the
			// lock if the save throws.
			setDocSystemStatus(actionContext);
			SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(actionContext.getDoc());
			saveDocWorkerAction.execute();
		}
		finally {
			unlockDoc(doc);
		}
	}

	/**
	 * Protected, so a subclass can choose a different status to write before the save.
	 */
	protected void setDocSystemStatus(DiscardConfirmToBuy actionContext) {
		DynamicEntity entity = actionContext.getDoc();
		entity.put("status", "quoted");
	}

	@Override
	protected void postprocess(DiscardConfirmToBuy actionContext) throws ActionException {
		super.postprocess(actionContext);
		// The document sent and returned is the in-memory context document, not a reloaded copy.
		DynamicEntity vqEntity = actionContext.getDoc();
		JmsCommandUtil.sendCommandWithDoc(vqEntity, "VqDiscardConfirmToBuy");
		DocReadMarkWorkerAction docReadMarkWorkerAction = new DocReadMarkWorkerAction(vqEntity);
		docReadMarkWorkerAction.execute();
		actionContext.setResult("docEntity", vqEntity);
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
	protected void postAuthorize(DiscardConfirmToBuy confirmToBuy) throws ActionException {
		
	}

}
