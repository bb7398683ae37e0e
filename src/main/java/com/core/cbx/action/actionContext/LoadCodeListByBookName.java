/*
 * Carries a book name and a domain id, both fixed at construction; no document is involved, so the
 * context uses the system object type with version 1.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * Load the values of a codelist book of a domain.
 */
public class LoadCodeListByBookName extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String bookName;
	private final String domainId;

	public LoadCodeListByBookName(String bookName, String domainId) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.bookName = bookName;
		this.domainId = domainId;
	}

	public String getBookName() {
		return bookName;
	}

	public String getDomainId() {
		return domainId;
	}
}
