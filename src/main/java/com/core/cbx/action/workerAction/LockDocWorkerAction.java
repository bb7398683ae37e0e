package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * Takes the lock of the document for the current user. The result tells whether the user holds
 * it; a locked document carries lockingStatus {@value #LOCKED}. A document not yet stored needs
 * no lock.
 */
public class LockDocWorkerAction implements WorkerAction {

	/** The lockingStatus of a document the current user holds the lock of. */
	public static final String LOCKED = "$locked";
	public static final String LOCKING_STATUS = "lockingStatus";

	private final DynamicEntity doc;
	private boolean result;

	public LockDocWorkerAction(DynamicEntity doc) {
		this.doc = doc;
	}

	@Override
	public void execute() throws ActionException {
		if (doc.getId() == null) {
			result = true;
			return;
		}
		CntUser user = AuthenticationUtil.getUser();
		try {
			result = user != null
					&& DocLockManager.lock(doc.getId(), doc.getEntityName(), user.getId(), user.getDisplayUsername());
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to lock the document " + doc.getId(), e);
		}
		if (result) {
			doc.put(LOCKING_STATUS, LOCKED);
		}
	}

	public boolean isResult() {
		return result;
	}
}
