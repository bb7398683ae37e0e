/*
 * Marks a document as draft by writing draft into its status field, the same field that
 * getStatusFieldID reports to the versioned workflow-status base action.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DraftStatus;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * 
 *         <p>
 *         Description: Draft status action which marks a document as draft
 * 
 */
public class DraftStatusAction<T extends DraftStatus> extends AbstractMarkWorkflowStatusWithVersionAction<T> {

	protected void updateDocument(DynamicEntity doc) throws ActionException {
		// A null document is left as it is.
		if (doc != null) {
			doc.putValue("status", "draft");
		}
	}

	@Override
	protected String getStatusFieldID() {
		return "status";
	}

}
