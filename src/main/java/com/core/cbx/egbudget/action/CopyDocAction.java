/*
 * Copy-document action that only supplies the inheritance id egBudgetCopy to the inherited copy
 * logic.
 */
package com.core.cbx.egbudget.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	
	protected String getInheritanceId(){
		return "egBudgetCopy";
	}
	
}
