/*
 * Saves and confirms a letter of credit, giving a new document the status "draft" before the
 * shared save-and-confirm steps run.
 */
package com.core.cbx.letterofcredit.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import org.apache.commons.lang.StringUtils;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction{
	
	/**
	 * Update document status only.
	 */
	
	@Override
	protected void process(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		// The status is set before super.process so that the shared processing sees it as "draft".
		updateWorkFlowStatus(doc);
		super.process(actionContext);
		
	}
	
	private void updateWorkFlowStatus(DynamicEntity doc) {
		// isBlank treats null, empty and whitespace-only status alike, so an existing status is
		// kept.
		if (StringUtils.isBlank(doc.getString("status"))) { // new doc
			doc.putValue("status", "draft");
		}
	}

}
