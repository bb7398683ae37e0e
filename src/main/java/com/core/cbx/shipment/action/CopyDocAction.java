/*
 * Copy action for shipments that supplies shipmentCopyDoc as its inheritance id.
 */
package com.core.cbx.shipment.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {

	protected String getInheritanceId() {
		return "shipmentCopyDoc";
	}
}
