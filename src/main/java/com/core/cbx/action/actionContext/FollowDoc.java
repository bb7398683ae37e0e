package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Follow a document: the document itself, or the document a search view row names by docId.
 */
public class FollowDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final boolean document;

	/**
	 * @param document true when the entity is the document, false when it is a row naming it
	 */
	public FollowDoc(DynamicEntity entity, boolean document) {
		super(entity);
		this.document = document;
	}

	public boolean isDocument() {
		return document;
	}
}
