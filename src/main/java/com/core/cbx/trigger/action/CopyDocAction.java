/*
 * Trigger-specific document copy that reuses the generic copy action, supplying only its own
 * inheritance id of "triggerCopy".
 */
package com.core.cbx.trigger.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		return "triggerCopy";
	}
	
}
