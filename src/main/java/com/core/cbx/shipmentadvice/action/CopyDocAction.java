/*
 * Copy action for shipment advice that supplies shipmentAdviceCopy as its inheritance id.
 */
package com.core.cbx.shipmentadvice.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	protected String getInheritanceId() {
		return "shipmentAdviceCopy";
	}
}
