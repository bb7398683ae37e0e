/*
 * Copy action for catalog documents; it passes the inheritance id "catalogCopyDoc" to the
 * inherited copy logic.
 */
package com.core.cbx.catalog.action;

import com.core.cbx.action.actionContext.CopyDoc;

/**
 * CopyDocAction.
 * 
 * 
 */
public class CopyDocAction extends
		com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		return "catalogCopyDoc";
	}
}
