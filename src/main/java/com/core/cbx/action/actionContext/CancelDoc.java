/*
 * Wraps the document to cancel; the constructor hands the entity to UpdateDocWithVersion, which
 * holds all the state.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * Cancel a document.
 */
public class CancelDoc extends UpdateDocWithVersion {

	private static final long serialVersionUID = 1L;

	public CancelDoc(DynamicEntity entity) {
		super(entity);
	}
}
