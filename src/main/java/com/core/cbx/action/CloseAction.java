/*
 * Closes a document. preprocess marks the context entity's status Closed and its editing status
 * Read-only. process then locks the entity, saves it, reloads the saved result, marks the reloaded
 * copy as read and returns that copy as the docEntity result. The unlock happens in a finally
 * block.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.Close;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class CloseAction extends BaseAction<Close> implements Transactional, CheckDocLockByOthers {

	@Override
	protected void process(Close actionContext) throws ActionException {
		DynamicEntity entity = actionContext.getEntity();

		// The lock is taken before the try block, so if locking throws, no unlock is attempted.
		lockDoc(entity);

		try {
			SaveDocWorkerAction saveDocWorkerAction = new SaveDocWorkerAction(actionContext.getEntity());
			saveDocWorkerAction.execute();
			DynamicEntity savedEntity = saveDocWorkerAction.getEntity();

			// Loading starts from the entity the save worker returns, not the context's original.
			// The loaded copy is the one that gets marked and returned.
			LoadDocWorkerAction loadDocWorkerAction = new LoadDocWorkerAction(savedEntity);
			loadDocWorkerAction.execute();
			DynamicEntity loadedEntity = loadDocWorkerAction.getEntity();

			DocReadMarkWorkerAction docReadMarkWorkerAction = new DocReadMarkWorkerAction(loadedEntity);
			docReadMarkWorkerAction.execute();

			actionContext.setResult("docEntity", loadedEntity);

		} finally {
			// Unlocks the original context entity even when saving, loading or read marking
			// throws.
			unlockDoc(entity);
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
	protected void postAuthorize(Close actionContext) throws ActionException {

	}

	@Override
	protected void preprocess(Close actionContext) {
		DynamicEntity entity = actionContext.getEntity();
		entity.put("status", "Closed");
		entity.put("edittingStatus", "Read-only");

	}
}
