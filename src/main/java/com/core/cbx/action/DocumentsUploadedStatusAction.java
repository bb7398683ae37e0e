package com.core.cbx.action;

import com.core.cbx.action.actionContext.DocumentsUploadedStatus;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * 
 *         <p>
 *         Description: Documents uploaded status action which marks a
 *         document as documents uploaded
 * 
 */
public class DocumentsUploadedStatusAction<T extends DocumentsUploadedStatus> extends AbstractMarkWorkflowStatusWithVersionAction<T> {

	/**
	 * A null doc is left alone. The value is written to the field named by getStatusFieldID.
	 */
	protected void updateDocument(DynamicEntity doc) throws ActionException {
		if (doc != null) {
			doc.putValue("status", "documentsUploaded");
		}
	}

	@Override
	protected String getStatusFieldID() {
		return "status";
	}

}
