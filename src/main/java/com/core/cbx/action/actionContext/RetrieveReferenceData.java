package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * Find the documents a forum post may refer to: of a module, or of every module the user may open,
 * whose reference number is like the query.
 */
public class RetrieveReferenceData extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private String module;
	private String query;

	public RetrieveReferenceData() {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
