/*
 * Reuses the shared copy-document action for measurement templates, passing a fixed inheritance
 * id.
 */
package com.core.cbx.measurementtemplate.action;

import com.core.cbx.action.actionContext.CopyDoc;

public class CopyDocAction extends com.core.cbx.action.CopyDocAction<CopyDoc> {
	protected String getInheritanceId() {
		return "measurementTemplateCopy";
	}
}
