package com.core.cbx.labelprofile.action;

import com.core.cbx.action.actionContext.CopyDoc;

/**
 * The action which is responsible for LabelProfile copy.
 * 
 */
public class CopyDocAction extends
		com.core.cbx.action.CopyDocAction<CopyDoc> {

	/**
	 * Label profile copies use the inheritance id labelProfileCopyDoc.
	 */
	protected String getInheritanceId() {
		return "labelProfileCopyDoc";
	}
}
