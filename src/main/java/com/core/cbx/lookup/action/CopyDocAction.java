/*
 * Reuses the shared copy-document action for lookup books, passing a fixed inheritance id.
 */
package com.core.cbx.lookup.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	protected String getInheritanceId() {
		return "lookupBookCopy";
	}
}
