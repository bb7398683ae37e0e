/*
 * Versioned update context for one entity, relying on UpdateDocWithVersion.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class SourceStatus extends UpdateDocWithVersion {

	public SourceStatus(DynamicEntity entity) {
		super(entity);
	}	
}
