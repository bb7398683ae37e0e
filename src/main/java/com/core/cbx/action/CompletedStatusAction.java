/*
 * Marks a workflow document completed by writing completed into its status field through putValue,
 * leaving a null document untouched; the status field id given to the parent is also status.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.CompletedStatus;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class CompletedStatusAction<T extends CompletedStatus> extends
		AbstractMarkWorkflowStatusWithVersionAction<T> {

	@Override
	protected void updateDocument(DynamicEntity doc) throws ActionException {
		if(doc!=null) {
			doc.putValue("status", "completed");
		}

	}

	@Override
	protected String getStatusFieldID() {
		return "status";
	}

}
