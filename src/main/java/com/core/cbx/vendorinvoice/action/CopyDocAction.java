/*
 * Supplies the inheritance id "vendorInvoiceCopy" to the generic copy action; all else is
 * inherited.
 */
package com.core.cbx.vendorinvoice.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	protected String getInheritanceId() {
		return "vendorInvoiceCopy";
	}
}
