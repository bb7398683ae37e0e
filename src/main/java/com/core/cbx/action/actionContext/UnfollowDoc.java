/*
 * Holds only the id of the document to unfollow, and builds its base context from the system
 * object type rather than from an entity.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * Stop following a document.
 */
public class UnfollowDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String docId;

	public UnfollowDoc(String docId) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.docId = docId;
	}

	public String getDocId() {
		return docId;
	}
}
