package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Open a document for editing: take its lock.
 */
public class EditDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity entity;

	public EditDoc(DynamicEntity entity) {
		super(entity);
		this.entity = entity;
	}

	/**
	 * The document as given.
	 */
	public DynamicEntity getEntity() {
		return entity;
	}
}
