/*
 * CPO copy action that only supplies "cpoCopy" as the inheritance id to the shared copy logic.
 */
package com.core.cbx.cpo.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc>{

	@Override
	protected String getInheritanceId() {
		return "cpoCopy";
	}
}
