package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.EditDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class EditDocAction extends com.core.cbx.action.EditDocAction {

	@Override
	protected void postprocess(EditDoc actionContext) throws ActionException {
		super.postprocess(actionContext);
		// Runs on the stored doc that the edit reloads for the form, as after a load.
		HclDocHelper.handleForHclDoc((DynamicEntity) actionContext.getResultValue("docEntity"));
	}
}
