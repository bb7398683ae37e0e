/*
 * Copy action for code list books; it passes the inheritance id "codelistBookCopy" to the
 * inherited copy logic.
 */
package com.core.cbx.codelist.action;

import com.core.cbx.action.actionContext.CopyDoc;

/**
 * CopyDocAction.
 */
public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		return "codelistBookCopy";
	}

}
