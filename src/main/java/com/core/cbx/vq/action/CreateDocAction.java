/*
 * Creates a new document. When the action context carries a source entity, it links the document
 * to that entity and copies the entity's item and spec references into it.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.NewDocAction;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class CreateDocAction extends NewDocAction<NewDoc> {

	@Override
	protected void postAuthorize(NewDoc actionContext) throws ActionException {
		// Without a source entity the new document is left exactly as the base action built it.
		if (actionContext.getEntity() != null) {
			DynamicEntity doc = actionContext.getDoc();
			DynamicEntity datasource = actionContext.getEntity();
			doc.put("briefId", datasource);
			doc.put("itemId", datasource.get("itemId"));
			doc.put("requestedSpecId", datasource.get("specId"));
		}
	}

}
