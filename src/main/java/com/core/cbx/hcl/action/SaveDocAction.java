package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;

public class SaveDocAction extends com.core.cbx.action.SaveDocAction<SaveDoc> {

	@Override
	protected void preprocess(SaveDoc actionContext) throws ActionException {
		super.preprocess(actionContext);
		HclDocHelper.setFullLineages(actionContext.getDoc());
	}

	@Override
	protected void postprocess(SaveDoc actionContext) throws ActionException {
		super.postprocess(actionContext);
		// Runs after the base save, on the stored doc that the save leaves in the context.
		HclDocHelper.handleForHclDoc(actionContext.getDoc());
	}
}
