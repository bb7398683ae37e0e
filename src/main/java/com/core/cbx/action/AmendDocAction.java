package com.core.cbx.action;

import com.core.cbx.action.actionContext.AmendDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.AmendDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Opens the context's confirmed document for its next version: when it is the latest revision
 * and the user gets its lock, it becomes a draft one version up, to be stored by a later save
 * (RETURN_CODE "0"); else RETURN_CODE is "2" (not the latest) or "1" (locked by another user).
 * The result docEntity is the document.
 */
public class AmendDocAction<T extends AmendDoc> extends BaseAction<T> implements Transactional {

	@Override
	protected void process(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		actionContext.setResult("docEntity", doc);
		if (!DocActionSupport.isLatest(doc)) {
			actionContext.setResult("RETURN_CODE", DocActionSupport.NOT_LATEST);
			return;
		}
		if (!DocActionSupport.lock(doc)) {
			actionContext.setResult("RETURN_CODE", DocActionSupport.LOCK_FAILED);
			return;
		}
		new AmendDocWorkerAction(doc).execute();
		actionContext.setResult("RETURN_CODE", DocActionSupport.DONE);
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
	protected void postprocess(T actionContext) throws ActionException {
		super.postprocess(actionContext);
	}

	@Override
	protected void postAuthorize(T actionContext) throws ActionException {
		super.postAuthorize(actionContext);
	}
}
