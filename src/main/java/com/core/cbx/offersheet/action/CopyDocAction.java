/*
 * Offer sheet copy action that uses the osCopyDoc inheritance id.
 */
package com.core.cbx.offersheet.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	
	protected String getInheritanceId() {
		return "osCopyDoc";
	}
}
