/*
 * Workflow action that sets the document's "status" field to "customStatus01". The versioned
 * mark-status base class drives the update.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.AbstractMarkWorkflowStatusWithVersionAction;
import com.core.cbx.action.actionContext.UpdateDocWithVersion;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus01DocAction<MarkAsCustomStatus01Doc> extends
		AbstractMarkWorkflowStatusWithVersionAction<UpdateDocWithVersion> {

	@Override
	protected void updateDocument(DynamicEntity entity)
			throws ActionException {
		entity.put("status", "customStatus01");
	}

	/**
	 * Names the same "status" field that updateDocument writes.
	 */
	@Override
	protected String getStatusFieldID() {
		return "status";
	}

}
