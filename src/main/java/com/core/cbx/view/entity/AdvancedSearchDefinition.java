package com.core.cbx.view.entity;

import com.core.cbx.data.entity.DynamicEntity;

import java.io.Serializable;

/**
 * A stored advanced search (an AdvancedSearch record): its name and the view it searches.
 */
public class AdvancedSearchDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity entity;

	public AdvancedSearchDefinition(DynamicEntity entity) {
		this.entity = entity;
	}

	public DynamicEntity getEntity() {
		return entity;
	}

	public String getId() {
		return entity.getId();
	}

	public String getName() {
		return entity.getString("name");
	}

	public String getViewName() {
		return entity.getString("viewName");
	}
}
