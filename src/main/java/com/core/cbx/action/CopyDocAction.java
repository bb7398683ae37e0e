package com.core.cbx.action;

import com.core.cbx.action.actionContext.CopyDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.inheritance.DataInheritanceModel;
import com.core.cbx.security.AuthenticationUtil;

/**
 * Copies the context's document into a new one through the copy mapping rule of its module (see
 * {@link #getInheritanceId()}); the copy, not yet stored, is the result docEntity.
 */
public abstract class CopyDocAction<T extends CopyDoc> extends BaseAction<T> {

	@Override
	protected void process(T actionContext) throws ActionException {
		DynamicEntity copy;
		try {
			copy = DataInheritanceModel.transform(actionContext.getEntity(), getInheritanceId(),
					AuthenticationUtil.getUser());
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to copy the document by rule " + getInheritanceId(), e);
		}
		NewDocWorkerAction worker = new NewDocWorkerAction(copy);
		worker.execute();
		actionContext.setResult("docEntity", worker.getDoc());
	}

	/**
	 * The id of the mapping rule that copies the module's documents.
	 */
	protected abstract String getInheritanceId();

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
