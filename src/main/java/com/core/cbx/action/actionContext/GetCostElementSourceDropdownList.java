/*
 * Works in both directions: the entity name and source type are fixed at construction, and the
 * result goes in through setDropdownList and is read back with getDropdownList.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * The choices of a cost element's source for a dropdown.
 */
public class GetCostElementSourceDropdownList extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String entityName;
	private final String sourceType;
	/**
	 * Typed Object, so the shape of the list is up to the code that sets it; it is null until set.
	 */
	private Object dropdownList;

	public GetCostElementSourceDropdownList(String entityName, String sourceType) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.entityName = entityName;
		this.sourceType = sourceType;
	}

	public String getEntityName() {
		return entityName;
	}

	public String getSourceType() {
		return sourceType;
	}

	public Object getDropdownList() {
		return dropdownList;
	}

	public void setDropdownList(Object dropdownList) {
		this.dropdownList = dropdownList;
	}
}
