/*
 * Copy action for data list types, keyed by its own inheritance id.
 */
package com.core.cbx.datalisttype.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	protected String getInheritanceId() {
		return "dataListTypeCopyDoc";
	}
}
