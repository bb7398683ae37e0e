package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction<SaveAndConfirm> {

	@Override
	protected void preprocess(SaveAndConfirm actionContext) throws ActionException {
		super.preprocess(actionContext);
		HclDocHelper.setFullLineages(actionContext.getDoc());
	}

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		super.postprocess(actionContext);
		// Runs after the base save and confirm, on the stored doc that it leaves in the context.
		HclDocHelper.handleForHclDoc(actionContext.getDoc());
	}
}
