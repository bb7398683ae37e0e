/*
 * Group copy action whose only change is the inheritance id groupCopy.
 */
package com.core.cbx.group.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		return "groupCopy";
	}
}
