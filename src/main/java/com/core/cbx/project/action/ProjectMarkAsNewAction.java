/*
 * Overrides the updateDocument hook of AbstractUpdateDocWithVersionAction to set the document
 * status to "new" and change nothing else.
 */
package com.core.cbx.project.action;

import com.core.cbx.action.AbstractUpdateDocWithVersionAction;
import com.core.cbx.action.actionContext.ProjectMarkAsNew;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class ProjectMarkAsNewAction<T extends ProjectMarkAsNew> extends AbstractUpdateDocWithVersionAction<T> {

	@Override
	protected void updateDocument(DynamicEntity doc) throws ActionException {
		doc.putValue("status", "new");
	}
}
