/*
 * Runs the shared copy-document action with the inheritance id "projectCopyDoc" and adds nothing
 * else.
 */
package com.core.cbx.project.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc>{

	@Override
	protected String getInheritanceId() {
		return "projectCopyDoc";
	}
	
}
