/*
 * Runs the shared copy-document action with the inheritance id "programCopy" and adds nothing
 * else.
 */
package com.core.cbx.program.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		return "programCopy";
	}
	
}
