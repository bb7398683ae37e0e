/*
 * Copy action that supplies the inheritance id "aprvTemplCopy" to the generic copy-document
 * action.
 */
package com.core.cbx.aprvtempl.action;

import com.core.cbx.action.actionContext.CopyDoc;

@SuppressWarnings("serial")
public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc>{
	
	@Override
	protected String getInheritanceId() {
		return "aprvTemplCopy";
	}
}
