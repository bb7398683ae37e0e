package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * Take the lock of a stored document of a module.
 */
public class LockDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String docId;

	public LockDoc(String docId, String moduleCode) {
		super(OBJECT_TYPE_FORM, moduleCode, 1);
		this.docId = docId;
	}

	public String getDocId() {
		return docId;
	}
}
