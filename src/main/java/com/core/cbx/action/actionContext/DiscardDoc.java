package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Drop the changes of a document being edited: read it again and give its lock back.
 */
public class DiscardDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity entity;

	public DiscardDoc(DynamicEntity entity) {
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
