/*
 * Carries only the id of the document to check; no user is stored here, and the context uses the
 * system object type.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * Whether the current user follows a document.
 */
public class IsDocFollowedBy extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String docId;

	public IsDocFollowedBy(String docId) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.docId = docId;
	}

	public String getDocId() {
		return docId;
	}
}
