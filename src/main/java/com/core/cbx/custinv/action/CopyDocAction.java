package com.core.cbx.custinv.action;

import com.core.cbx.action.actionContext.CopyDoc;

/**
 * This class is to copy a Customer Invoice document
 */
public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		// The parent copy logic looks up its behaviour by this id.
		return "custInvCopyDoc";
	}

}
