/*
 * Action context that asks for an advanced search definition by id; the base gets fixed values
 * instead of an entity.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.view.entity.AdvancedSearchDefinition;

public class LoadAdvancedSearchDefinitionById extends BaseActionContext {

	private final String id;

	public LoadAdvancedSearchDefinitionById(String id) {
		super("system", null, 1);
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	public ReferenceInfo getReferenceInfo() {
		return null;
	}

	@Override
	public String getObjectId() {
		// Needs an AdvancedSearchDefinition stored under this result key first; a null result
		// makes getId throw, and any other type fails the cast.
		AdvancedSearchDefinition obj = (AdvancedSearchDefinition) getResultValue("advancedSearchDefinition");
		return obj.getId();
	}

	public int getObjectVersion() {
		return 1;
	}
}
