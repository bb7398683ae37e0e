/*
 * Releases the lock one user holds on a document. When built from an entity, it also removes the
 * lockingStatus marker that LockDocWorkerAction put on it.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * Gives back the lock a user holds on a document: the current user's, or the given user's.
 */
public class UnlockDocWorkerAction implements WorkerAction {

	private final DynamicEntity doc;
	private final String docId;
	private final String userId;

	public UnlockDocWorkerAction(DynamicEntity doc) {
		this.doc = doc;
		this.docId = doc.getId();
		CntUser user = AuthenticationUtil.getUser();
		// The user is taken at construction, not at execute; with no signed-in user, null is
		// passed to the lock manager.
		this.userId = user == null ? null : user.getId();
	}

	public UnlockDocWorkerAction(String docId, String userId) {
		this.doc = null;
		this.docId = docId;
		this.userId = userId;
	}

	@Override
	public void execute() throws ActionException {
		// A document not yet stored was never locked, since LockDocWorkerAction skips it, so there
		// is nothing to release.
		if (docId == null) {
			return;
		}
		try {
			DocLockManager.unlock(docId, userId);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to unlock the document " + docId, e);
		}
		// Only the entity form can remove the marker; the id-only form leaves any loaded copy
		// still marked.
		if (doc != null) {
			doc.remove(LockDocWorkerAction.LOCKING_STATUS);
		}
	}
}
