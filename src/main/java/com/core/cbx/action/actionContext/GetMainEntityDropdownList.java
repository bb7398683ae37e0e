package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * The main entities of the modules, for a dropdown.
 */
public class GetMainEntityDropdownList extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private Object dropdownList;

	public GetMainEntityDropdownList() {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
	}

	public Object getDropdownList() {
		return dropdownList;
	}

	public void setDropdownList(Object dropdownList) {
		this.dropdownList = dropdownList;
	}
}
