/*
 * Works in both directions: the entity name and field type are fixed at construction, and the
 * result goes in through setDropdownList and is read back with getDropdownList.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * The fields of an entity of a field type, for a dropdown.
 */
public class GetEntityFieldDropdownList extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String entityName;
	private final String fieldType;
	/**
	 * Typed Object, so the shape of the list is up to the code that sets it; it is null until set.
	 */
	private Object dropdownList;

	public GetEntityFieldDropdownList(String entityName, String fieldType) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.entityName = entityName;
		this.fieldType = fieldType;
	}

	public String getEntityName() {
		return entityName;
	}

	public String getFieldType() {
		return fieldType;
	}

	public Object getDropdownList() {
		return dropdownList;
	}

	public void setDropdownList(Object dropdownList) {
		this.dropdownList = dropdownList;
	}
}
