/*
 * Works in both directions: the entity name is fixed at construction, and the result goes in
 * through setDropdownList and is read back with getDropdownList.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * The template types of an entity, for a dropdown.
 */
public class GetEntityTemplateTypeDropdownList extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String entityName;
	/**
	 * Typed Object and null until set.
	 */
	private Object dropdownList;

	public GetEntityTemplateTypeDropdownList(String entityName) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.entityName = entityName;
	}

	public String getEntityName() {
		return entityName;
	}

	public Object getDropdownList() {
		return dropdownList;
	}

	public void setDropdownList(Object dropdownList) {
		this.dropdownList = dropdownList;
	}
}
