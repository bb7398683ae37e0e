/*
 * Action context that asks for an advanced search definition by name, also passing the name to the
 * base, and returns no reference info.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;

public class LoadAdvancedSearchDefinitionByName extends BaseActionContext {

	private final String name;

	public LoadAdvancedSearchDefinitionByName(String name) {
		super("system", name, 1);
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	public ReferenceInfo getReferenceInfo() {
		return null;
	}
}
