/*
 * Custom status 09 action context; it only passes its entity to UpdateDocWithVersion.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus09Doc extends UpdateDocWithVersion {
	public MarkAsCustomStatus09Doc(DynamicEntity entity) {
		super(entity);
	}
}
