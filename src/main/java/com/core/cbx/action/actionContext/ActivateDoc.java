/*
 * Wraps the document to reactivate; the constructor hands the entity to UpdateDocWithVersion,
 * which holds all the state.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * Make a document active again.
 */
public class ActivateDoc extends UpdateDocWithVersion {

	private static final long serialVersionUID = 1L;

	public ActivateDoc(DynamicEntity entity) {
		super(entity);
	}
}
