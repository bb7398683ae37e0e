/*
 * Save-document context that passes its entity to SaveDoc and adds no state.
 */
package com.core.cbx.brief.action.actionContext;

import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.data.entity.DynamicEntity;

public class BriefMarkAsDefault extends SaveDoc {

	public BriefMarkAsDefault(DynamicEntity entity) {
		super(entity);
	}

}
