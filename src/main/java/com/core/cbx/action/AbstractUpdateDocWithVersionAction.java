package com.core.cbx.action;

import com.core.cbx.action.actionContext.UpdateDocWithVersion;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LockDocWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;

/**
 * Changes the context's document (see {@link #updateDocument(DynamicEntity)}) under its lock and
 * stores it; a confirmed document is stored as its next version. The stored document becomes the
 * context's document and the result docEntity (RETURN_CODE "0"); the postprocess marks it read
 * and gives the lock back. A document another user holds the lock of is left as it is
 * (RETURN_CODE "1").
 */
public abstract class AbstractUpdateDocWithVersionAction<T extends UpdateDocWithVersion> extends BaseAction<T>
		implements Transactional {

	@Override
	protected void process(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		if (!lockDoc(doc)) {
			actionContext.setResult("RETURN_CODE", DocActionSupport.LOCK_FAILED);
			actionContext.setResult("docEntity", doc);
			return;
		}
		if (EntityConstants.EditingStatus.CONFIRMED.equals(doc.getString(EntityConstants.EDITING_STATUS))) {
			doc.putValue(EntityConstants.VERSION, Long.valueOf(doc.getLong(EntityConstants.VERSION, 0L).longValue() + 1));
		}
		updateDocument(doc);
		DynamicEntity saved = DocActionSupport.save(doc);
		actionContext.setDoc(saved);
		actionContext.setResult("RETURN_CODE", DocActionSupport.DONE);
		actionContext.setResult("docEntity", saved);
	}

	@Override
	protected void postprocess(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		new DocReadMarkWorkerAction(doc).execute();
		unlockDoc(doc);
		doc.remove(LockDocWorkerAction.LOCKING_STATUS);
	}

	/**
	 * Makes the change on the locked document before it is stored.
	 */
	protected abstract void updateDocument(DynamicEntity doc) throws ActionException;

	/**
	 * Takes the lock of the document for the current user; true when the user holds it.
	 */
	protected boolean lockDoc(DynamicEntity doc) throws ActionException {
		return DocActionSupport.lock(doc);
	}

	protected void unlockDoc(DynamicEntity doc) throws ActionException {
		new UnlockDocWorkerAction(doc).execute();
	}

	// The hooks are declared on T, so that subclasses of the raw type override them.
	@Override
	protected void preAuthorize(T actionContext) throws ActionException {
		super.preAuthorize(actionContext);
	}

	@Override
	protected void preprocess(T actionContext) throws ActionException {
		super.preprocess(actionContext);
	}

	@Override
	protected void postAuthorize(T actionContext) throws ActionException {
		super.postAuthorize(actionContext);
	}
}
