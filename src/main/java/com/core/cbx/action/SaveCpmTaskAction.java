package com.core.cbx.action;

import com.core.cbx.action.actionContext.SaveCpmTask;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Stores the context's critical-path task; the stored task becomes the context's document and the
 * result docEntity.
 */
public class SaveCpmTaskAction extends BaseAction<SaveCpmTask> implements Transactional {

	@Override
	protected void process(SaveCpmTask actionContext) throws ActionException {
		DynamicEntity saved = DocActionSupport.save(actionContext.getEntity());
		actionContext.setDoc(saved);
		actionContext.setResult("docEntity", saved);
	}
}
