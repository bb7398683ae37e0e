/*
 * Overrides the updateDocument hook of AbstractUpdateDocWithVersionAction to set the document
 * status to "intentToBuy" and change nothing else.
 */
package com.core.cbx.project.action;

import com.core.cbx.action.AbstractUpdateDocWithVersionAction;
import com.core.cbx.action.actionContext.ProjectMarkAsIntentToBuy;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class ProjectMarkAsIntentToBuyAction<T extends ProjectMarkAsIntentToBuy> extends
		AbstractUpdateDocWithVersionAction<T> {

	@Override
	protected void updateDocument(DynamicEntity doc) throws ActionException {
		doc.putValue("status", "intentToBuy");
	}
}
