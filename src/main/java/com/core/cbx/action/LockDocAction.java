/*
 * Tries to take the lock of a document for the logged-in user through DocLockManager, passing the
 * document id, the main entity of the module named by objectId, and the user's id and display
 * name, and puts whether it succeeded in result.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.LockDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * Takes the lock of a stored document for the current user; the result tells whether the user
 * holds it.
 */
public class LockDocAction extends BaseAction<LockDoc> implements Transactional {

	@Override
	protected void process(LockDoc actionContext) throws ActionException {
		CntUser user = AuthenticationUtil.getUser();
		try {
			// Without a logged-in user no lock is attempted and the result is false.
			boolean locked = user != null && DocLockManager.lock(actionContext.getDocId(),
					EntityDefModel.getMainEntityName(actionContext.getObjectId()), user.getId(),
					user.getDisplayUsername());
			actionContext.setResult("result", Boolean.valueOf(locked));
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to lock the document " + actionContext.getDocId(), e);
		}
	}
}
