/*
 * Copy action for notification profiles that uses the notificationProfileCopy inheritance id.
 */
package com.core.cbx.notificationprofile.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	
	protected String getInheritanceId() {
		return "notificationProfileCopy";
	}
}
