/*
 * Supplies the two hooks the versioned status-marking base needs: the workflow field is status,
 * and updating a document writes customStatus01 into it.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.UpdateDocWithVersion;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus01DocAction<MarkAsCustomStatus01Doc> extends AbstractMarkWorkflowStatusWithVersionAction<UpdateDocWithVersion> {

	@Override
	protected void updateDocument(DynamicEntity entity) throws ActionException {
		entity.put("status", "customStatus01");
	}

	@Override
	protected String getStatusFieldID() {
		return "status";
	}

}
