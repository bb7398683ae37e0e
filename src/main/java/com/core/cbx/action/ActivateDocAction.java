/*
 * Sets the document's status to active as the change step of the versioned update. Locking, the
 * version step of a confirmed document and storing come from the base action.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ActivateDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;

/**
 * Makes the document active again (docStatus active).
 */
public class ActivateDocAction extends AbstractUpdateDocWithVersionAction<ActivateDoc> {

	@Override
	protected void updateDocument(DynamicEntity doc) {
		doc.putValue(EntityConstants.DOC_STATUS, EntityConstants.DocStatus.ACTIVE);
	}
}
