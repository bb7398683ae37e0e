/*
 * Forwarder copy action that gives the generic copy action the inheritance id "forwarderDocCopy".
 */
package com.core.cbx.forwarder.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	
	protected String getInheritanceId() {
		return "forwarderDocCopy";
	}
}
