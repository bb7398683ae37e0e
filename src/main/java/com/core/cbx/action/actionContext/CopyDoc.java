package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Copy a document through the copy mapping rule of its module.
 */
public class CopyDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity entity;

	public CopyDoc(DynamicEntity entity) {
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
