/*
 * Reuses the shared copy-document action for letters of credit, passing a fixed inheritance id.
 */
package com.core.cbx.letterofcredit.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	
	protected String getInheritanceId() {
		return "letterOfCreditCopyDoc";
	}
	

}
