package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseSystemActionContext;

/**
 * Give back the lock the current user holds on a document.
 */
public class UnlockDocByCurrUser extends BaseSystemActionContext {

	private static final long serialVersionUID = 1L;

	private final String docId;

	public UnlockDocByCurrUser(String docId) {
		this.docId = docId;
	}

	public String getDocId() {
		return docId;
	}
}
