package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * The main entities of the modules, for a dropdown.
 */
public class GetMainEntityDropdownList extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private Object dropdownList;
	private Boolean needSystemEntity;
	private Boolean needNonSystemEntity;

	public GetMainEntityDropdownList() {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
	}

	/**
	 * Whether the list holds the main entities of system modules; null leaves the action's default.
	 */
	public Boolean getNeedSystemEntity() {
		return needSystemEntity;
	}

	public void setNeedSystemEntity(Boolean needSystemEntity) {
		this.needSystemEntity = needSystemEntity;
	}

	/**
	 * Whether the list holds the main entities of the other modules; null leaves the action's
	 * default.
	 */
	public Boolean getNeedNonSystemEntity() {
		return needNonSystemEntity;
	}

	public void setNeedNonSystemEntity(Boolean needNonSystemEntity) {
		this.needNonSystemEntity = needNonSystemEntity;
	}

	public Object getDropdownList() {
		return dropdownList;
	}

	public void setDropdownList(Object dropdownList) {
		this.dropdownList = dropdownList;
	}
}
