package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Open a confirmed document for a new version: lock it and make it a draft again.
 */
public class AmendDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity entity;

	public AmendDoc(DynamicEntity entity) {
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
