/*
 * Overrides only the inheritance id, returning "componentCopyDoc"; copying itself is inherited
 * unchanged.
 */
package com.core.cbx.component.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	
	@Override
	protected String getInheritanceId(){
		return "componentCopyDoc";
	}

}
