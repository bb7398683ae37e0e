/*
 * Only the status field of the document handed in by the versioned-update base class is set here;
 * the other steps of the update belong to that class.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DeactivateDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;

/**
 * Makes the document inactive (docStatus inactive).
 */
public class DeactivateDocAction extends AbstractUpdateDocWithVersionAction<DeactivateDoc> {

	@Override
	protected void updateDocument(DynamicEntity doc) {
		// This overwrites any earlier status, and no other field changes.
		doc.putValue(EntityConstants.DOC_STATUS, EntityConstants.DocStatus.INACTIVE);
	}
}
