/*
 * Carries the id and entity name of the document whose approval flow is loaded; the document
 * itself is not held, and the context uses the system object type.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * Load the approval flow of a document.
 */
public class LoadAprvProfile extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String docId;
	private final String docEntityName;

	public LoadAprvProfile(String docId, String docEntityName) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.docId = docId;
		this.docEntityName = docEntityName;
	}

	public String getDocId() {
		return docId;
	}

	public String getDocEntityName() {
		return docEntityName;
	}
}
