package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * The assignee groups of an approval profile the current user belongs to.
 */
public class ListAvailableStageAssigneeGroup extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String aprvProfileId;

	public ListAvailableStageAssigneeGroup(String aprvProfileId) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.aprvProfileId = aprvProfileId;
	}

	public String getAprvProfileId() {
		return aprvProfileId;
	}
}
