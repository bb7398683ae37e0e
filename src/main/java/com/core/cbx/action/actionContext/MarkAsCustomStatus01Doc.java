/*
 * Custom status 01 action context; it only passes its entity to UpdateDocWithVersion.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus01Doc extends UpdateDocWithVersion {
	public MarkAsCustomStatus01Doc(DynamicEntity entity) {
		super(entity);
	}
}
