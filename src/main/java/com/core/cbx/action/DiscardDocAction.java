package com.core.cbx.action;

import com.core.cbx.action.actionContext.DiscardDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.UnlockDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Drops the changes of the context's document: gives back the user's lock on it and reads it
 * again; the stored document becomes the context's document and the result docEntity.
 */
public class DiscardDocAction<T extends DiscardDoc> extends BaseAction<T> implements Transactional {

	@Override
	protected void process(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		new UnlockDocWorkerAction(doc).execute();
		DynamicEntity stored = DocActionSupport.reload(doc);
		actionContext.setDoc(stored);
		actionContext.setResult("docEntity", stored);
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
