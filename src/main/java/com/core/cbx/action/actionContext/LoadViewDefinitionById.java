package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * Load the definition of a search view by id.
 */
public class LoadViewDefinitionById extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String viewId;

	public LoadViewDefinitionById(String viewId) {
		super(OBJECT_TYPE_SYSTEM, viewId, 1);
		this.viewId = viewId;
	}

	public String getViewId() {
		return viewId;
	}
}
