/*
 * Copy-document action for spec templates whose inheritance id is "specTemplateCopyDoc".
 */
package com.core.cbx.spectemplate.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	
	protected String getInheritanceId(){
		return "specTemplateCopyDoc"; 
	}
	
	
}
