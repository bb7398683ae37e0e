/*
 * Copies a fact document through the generic copy action, under the inheritance id factCopyDoc.
 */
package com.core.cbx.fact.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc>{

	protected String getInheritanceId() {
		return "factCopyDoc";
	}

	
}
