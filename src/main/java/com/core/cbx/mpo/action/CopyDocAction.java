/*
 * Copies an mpo document through the shared copy action, using the inheritance id mpoCopy.
 */
package com.core.cbx.mpo.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		return "mpoCopy";
	}

}
