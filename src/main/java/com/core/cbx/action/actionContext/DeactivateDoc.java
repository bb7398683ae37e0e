/*
 * Wraps the document to deactivate; the constructor hands the entity to UpdateDocWithVersion,
 * which holds all the state.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * Make a document inactive.
 */
public class DeactivateDoc extends UpdateDocWithVersion {

	private static final long serialVersionUID = 1L;

	public DeactivateDoc(DynamicEntity entity) {
		super(entity);
	}
}
