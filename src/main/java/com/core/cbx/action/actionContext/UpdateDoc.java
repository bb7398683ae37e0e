/*
 * Context for updating a document; the entity goes straight to BaseActionContext.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class UpdateDoc extends BaseActionContext {
	public UpdateDoc(DynamicEntity doc) {
		super(doc);
	}
}
