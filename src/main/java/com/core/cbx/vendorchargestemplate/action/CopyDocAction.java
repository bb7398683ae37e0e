/*
 * Supplies the inheritance id "vendorChargesTemplateCopy" to the generic copy action; everything
 * else is inherited.
 */
package com.core.cbx.vendorchargestemplate.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	protected String getInheritanceId() {
		return "vendorChargesTemplateCopy";
	}
}
