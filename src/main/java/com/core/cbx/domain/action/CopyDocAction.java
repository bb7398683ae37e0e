/*
 * Specializes the generic copy-document action only by reporting the inheritance id domainCopyDoc.
 */
package com.core.cbx.domain.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc>
{   
	@Override
    protected String getInheritanceId() 
    {
    	return "domainCopyDoc";
    }
}
