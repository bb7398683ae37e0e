package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.LoadDocWorkerAction;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * Reads a document of the context's module by id, with its child rows; it becomes the context's
 * document and the result docEntity, and is marked read by the user. RETURN_CODE: "1" when another
 * user holds its lock, "2" when it is not the latest revision, else "0".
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
		CntUser user = AuthenticationUtil.getUser();
		try {
			actionContext.setResult("RETURN_CODE", user != null && DocLockManager.isLockedByOthers(doc.getId(), user.getId())
					? DocActionSupport.LOCK_FAILED : DocActionSupport.isLatest(doc) ? DocActionSupport.DONE : DocActionSupport.NOT_LATEST);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "The lock of the document " + doc.getId() + " cannot be read", e);
		}
	}

	@Override
	protected void postprocess(LoadDoc actionContext) throws ActionException {
		new DocReadMarkWorkerAction(actionContext.getDoc()).execute();
	}
}
