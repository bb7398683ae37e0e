/*
 * Reuses the shared document copy action, overriding only the inheritance id it returns.
 */
package com.core.cbx.shipmentbooking.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	@Override
	protected String getInheritanceId() {
		return "shipmentBookingCopy";
	}
	
}
