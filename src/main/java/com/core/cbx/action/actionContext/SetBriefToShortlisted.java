/*
 * Versioned update context for the given entity, handled entirely by UpdateDocWithVersion.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class  SetBriefToShortlisted extends  UpdateDocWithVersion {
	public SetBriefToShortlisted(DynamicEntity entity) {
		super(entity);
	}

}
