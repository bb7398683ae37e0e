/*
 * Status-change context that only forwards its entity to UpdateDocWithVersion.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class MarkShortListed extends UpdateDocWithVersion {
	public MarkShortListed(DynamicEntity entity) {
		super(entity);
	}
}
