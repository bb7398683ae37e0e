package com.core.cbx.action;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * The context of an action the system runs for itself: no access rule applies to it.
 */
public class BaseSystemActionContext extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	public BaseSystemActionContext() {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
	}

	public BaseSystemActionContext(DynamicEntity doc) {
		super(doc);
	}

	@Override
	public String getObjectType() {
		return OBJECT_TYPE_SYSTEM;
	}
}
