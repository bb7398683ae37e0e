package com.core.cbx.action;

import com.core.cbx.action.actionContext.EditDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Opens the context's document for editing: when it is the latest revision and the user gets its
 * lock, the stored document, locked, is the result docEntity (RETURN_CODE "0"); else RETURN_CODE
 * is "2" (not the latest, docEntity the stored one) or "1" (locked by another user).
 */
public class EditDocAction extends BaseAction<EditDoc> implements Transactional {

	@Override
	protected void process(EditDoc actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		if (!DocActionSupport.isLatest(doc)) {
			actionContext.setResult("RETURN_CODE", DocActionSupport.NOT_LATEST);
			actionContext.setResult("docEntity", DocActionSupport.reload(doc));
			return;
		}
		if (!DocActionSupport.lock(doc)) {
			actionContext.setResult("RETURN_CODE", DocActionSupport.LOCK_FAILED);
			actionContext.setResult("docEntity", doc);
			return;
		}
		actionContext.setResult("RETURN_CODE", DocActionSupport.DONE);
		actionContext.setResult("docEntity", DocActionSupport.reload(doc));
	}
}
