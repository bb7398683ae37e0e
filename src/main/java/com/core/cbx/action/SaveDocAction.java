package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Stores the context's document with its child rows (deletes it when it is marked deleted), after
 * building its cost sheets where its entity has a cost sheet builder: the stored document is the
 * result docEntity, and is marked read by the user.
 */
public class SaveDocAction<T extends SaveDoc> extends BaseAction<T> implements Transactional {

	@Override
	protected void process(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		if (doc.isDeletedEntity()) {
			new SaveDocWorkerAction(doc).execute();
			actionContext.setResult("docEntity", doc);
			return;
		}
		DocActionSupport.buildCostSheets(doc);
		DynamicEntity saved = DocActionSupport.save(doc);
		actionContext.setDoc(saved);
		actionContext.setResult("docEntity", saved);
	}

	@Override
	protected void postprocess(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		if (!doc.isDeletedEntity()) {
			new DocReadMarkWorkerAction(doc).execute();
		}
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
