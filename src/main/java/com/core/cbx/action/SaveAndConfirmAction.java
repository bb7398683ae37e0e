package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.ConfirmDocWorkerAction;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * Confirms the context's document, builds its cost sheets (as {@link SaveDocAction}), stores it
 * and gives back the user's lock on it: the stored document becomes the context's document and
 * the result docEntity (returnCode "0"). A document another user holds the lock of is left as it
 * is (returnCode "1").
 */
public class SaveAndConfirmAction<T extends SaveAndConfirm> extends BaseAction<T> implements Transactional {

	@Override
	protected void process(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		CntUser user = AuthenticationUtil.getUser();
		try {
			if (DocLockManager.isLockedByOthers(doc.getId(), user == null ? null : user.getId())) {
				actionContext.setResult("returnCode", DocActionSupport.LOCK_FAILED);
				actionContext.setResult("docEntity", doc);
				return;
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "The lock of the document " + doc.getId() + " cannot be read", e);
		}
		new ConfirmDocWorkerAction(doc).execute();
		DocActionSupport.buildCostSheets(doc);
		DynamicEntity saved = DocActionSupport.save(doc);
		AprvStageSupport.startProfile(saved);
		new UnlockDocWorkerAction(saved).execute();
		actionContext.setDoc(saved);
		actionContext.setResult("returnCode", DocActionSupport.DONE);
		actionContext.setResult("docEntity", saved);
	}

	@Override
	protected void postprocess(T actionContext) throws ActionException {
		new DocReadMarkWorkerAction(actionContext.getDoc()).execute();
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
