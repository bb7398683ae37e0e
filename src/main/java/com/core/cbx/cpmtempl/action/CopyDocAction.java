/*
 * Reuses the generic document copy action, keyed by its own inheritance id.
 */
package com.core.cbx.cpmtempl.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc>{
	protected String getInheritanceId(){
		return "cpmTemplCopy";
	}
}
