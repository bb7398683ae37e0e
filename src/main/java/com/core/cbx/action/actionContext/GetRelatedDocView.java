package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * The search views of the documents related to a document.
 */
public class GetRelatedDocView extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity entity;

	public GetRelatedDocView(DynamicEntity entity) {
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
