/*
 * Saves a letter of credit through the business save action, with "draft" as the status for new
 * documents.
 */
package com.core.cbx.letterofcredit.action;

import com.core.cbx.action.BusinessSaveDocAction;

public class SaveDocAction extends BusinessSaveDocAction{
	@Override
	protected String getDefaultStatusWhenNew() {
		return "draft";
	}
}
