package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Reads a document of the context's module by id, with its child rows; it becomes the context's
 * document and the result docEntity, and is marked read by the user.
 */
public class LoadDocAction extends BaseAction<LoadDoc> {

	@Override
	protected void process(LoadDoc actionContext) throws ActionException {
		String entityName = EntityDefModel.getMainEntityName(actionContext.getModuleCode());
		if (entityName == null) {
			throw new ActionException("010001", "No module " + actionContext.getModuleCode());
		}
		LoadDocWorkerAction worker = new LoadDocWorkerAction(entityName, actionContext.getObjectVersion(),
				actionContext.getDocId());
		worker.execute();
		DynamicEntity doc = worker.getEntity();
		if (doc == null) {
			throw new ActionException("010001", "No document " + entityName + " " + actionContext.getDocId());
		}
		DocActionSupport.markLock(doc);
		actionContext.setDoc(doc);
		actionContext.setResult("docEntity", doc);
	}

	@Override
	protected void postprocess(LoadDoc actionContext) throws ActionException {
		new DocReadMarkWorkerAction(actionContext.getDoc()).execute();
	}
}
