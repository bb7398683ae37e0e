/*
 * Reuses the shared copy-document action and supplies only the inheritance id "vqCopyDoc".
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		return "vqCopyDoc";
	}

}
