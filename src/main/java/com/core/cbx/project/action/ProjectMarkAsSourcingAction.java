/*
 * Overrides the updateDocument hook of AbstractUpdateDocWithVersionAction to set the document
 * status to "sourcing" and change nothing else.
 */
package com.core.cbx.project.action;

import com.core.cbx.action.AbstractUpdateDocWithVersionAction;
import com.core.cbx.action.actionContext.ProjectMarkAsSourcing;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class ProjectMarkAsSourcingAction<T extends ProjectMarkAsSourcing> extends
		AbstractUpdateDocWithVersionAction<T> {

	@Override
	protected void updateDocument(DynamicEntity doc) throws ActionException {
		doc.putValue("status", "sourcing");
	}
}
