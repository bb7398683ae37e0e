/*
 * Releases the calling user's lock on the context's document id through UnlockDocWorkerAction.
 * When no user is authenticated it does nothing and raises no error.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.UnlockDocByCurrUser;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * Gives back the lock the current user holds on a document.
 */
public class UnlockDocByCurrUserAction extends BaseAction<UnlockDocByCurrUser> implements Transactional {

	@Override
	protected void process(UnlockDocByCurrUser actionContext) throws ActionException {
		CntUser user = AuthenticationUtil.getUser();
		if (user != null) {
			new UnlockDocWorkerAction(actionContext.getDocId(), user.getId()).execute();
		}
	}
}
