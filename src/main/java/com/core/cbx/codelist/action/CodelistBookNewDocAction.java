/*
 * New-document action for code list books. After the inherited post-processing, it stores the book
 * type id carried by the action context in the new document's typeId field.
 */
package com.core.cbx.codelist.action;

import com.core.cbx.action.NewDocAction;
import com.core.cbx.action.actionContext.CodelistBookNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * CodelistBookNewDocAction
 */
public class CodelistBookNewDocAction extends NewDocAction<CodelistBookNewDoc> {

	@Override
	protected void postprocess(CodelistBookNewDoc actionContext)
			throws ActionException {
		super.postprocess(actionContext);
		DynamicEntity doc = actionContext.getDoc();
		doc.putValue("typeId", actionContext.getCodelistBookTypeId());
	}

}
