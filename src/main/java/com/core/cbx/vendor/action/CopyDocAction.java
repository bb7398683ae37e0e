/*
 * Binds the generic copy-document action to the "vendorCopyDoc" inheritance id.
 */
package com.core.cbx.vendor.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		return "vendorCopyDoc";
	}

}
