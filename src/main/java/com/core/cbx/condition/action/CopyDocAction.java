/*
 * Specializes the generic document copy action for conditions by supplying the inheritance id
 * "conditionCopy".
 */
package com.core.cbx.condition.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends
		com.core.cbx.action.CopyDocAction<CopyDoc> {
	
	@Override
	protected String getInheritanceId(){
		return "conditionCopy";
	}

}
