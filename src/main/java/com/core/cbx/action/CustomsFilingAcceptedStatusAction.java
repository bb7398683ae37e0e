package com.core.cbx.action;

import com.core.cbx.action.actionContext.CustomsFilingAcceptedStatus;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * 
 *         <p>
 *         Description: Customs filing accepted status action which marks a
 *         document as customs filing accepted
 * 
 */
public class CustomsFilingAcceptedStatusAction<T extends CustomsFilingAcceptedStatus> extends AbstractMarkWorkflowStatusWithVersionAction<T> {

	/**
	 * A null doc is left alone. The value is written to the field named by getStatusFieldID.
	 */
	protected void updateDocument(DynamicEntity doc) throws ActionException {
		if (doc != null) {
			doc.putValue("status", "customsFilingAccepted");
		}
	}

	@Override
	protected String getStatusFieldID() {
		return "status";
	}

}
