/*
 * Finalize action context that only forwards its entity to UpdateDocWithVersion and adds no state.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsFinalized extends UpdateDocWithVersion {
	/**
	 * Constructor
	 * 
	 * @param entity
	 */
	public MarkAsFinalized(DynamicEntity entity) {
		super(entity);
	}
}
