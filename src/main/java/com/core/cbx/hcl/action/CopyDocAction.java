package com.core.cbx.hcl.action;

import com.core.cbx.action.actionContext.CopyDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	/**
	 * Only the inheritance id differs from the base copy action.
	 */
	@Override
	protected String getInheritanceId() {
		return "hclCopyDoc";
	}

	@Override
	protected void postprocess(CopyDoc actionContext) throws ActionException {
		super.postprocess(actionContext);
		// The copy's form starts at its top nodes and drills into its levels, as after a load.
		HclDocHelper.handleForHclDoc((DynamicEntity) actionContext.getResultValue("docEntity"));
	}
}
