package com.core.cbx.action;

import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Makes a new document (or row) of the context's entity with its default values; it becomes the
 * context's document and the result docEntity. Nothing is stored.
 */
public class NewDocAction<T extends NewDoc> extends BaseAction<T> {

	@Override
	protected void process(T actionContext) throws ActionException {
		NewDocWorkerAction worker = new NewDocWorkerAction(actionContext.getEntityName(), actionContext.getSectionId(),
				actionContext.getParentEntity(), actionContext.getMainEntity());
		worker.execute();
		DynamicEntity doc = worker.getDoc();
		actionContext.setDoc(doc);
		actionContext.setResult("docEntity", doc);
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
