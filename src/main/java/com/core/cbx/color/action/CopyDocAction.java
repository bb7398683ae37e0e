/*
 * Overrides only the inheritance id, returning "colorCopyDoc"; all copying is inherited.
 */
package com.core.cbx.color.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	
	@Override
	protected String getInheritanceId(){
		return "colorCopyDoc";
	}

}
