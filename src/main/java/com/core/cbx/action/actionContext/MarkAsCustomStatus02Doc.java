/*
 * Custom status 02 action context; it only passes its entity to UpdateDocWithVersion.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus02Doc extends UpdateDocWithVersion {
	public MarkAsCustomStatus02Doc(DynamicEntity entity) {
		super(entity);
	}
}
