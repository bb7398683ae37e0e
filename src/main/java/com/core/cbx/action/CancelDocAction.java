package com.core.cbx.action;

import com.core.cbx.action.actionContext.CancelDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;

/**
 * Cancels the document (docStatus canceled).
 */
public class CancelDocAction extends AbstractUpdateDocWithVersionAction<CancelDoc> {

	/** The docStatus of a canceled document. */
	public static final String CANCELED = "canceled";

	@Override
	protected void updateDocument(DynamicEntity doc) {
		doc.putValue(EntityConstants.DOC_STATUS, CANCELED);
	}
}
