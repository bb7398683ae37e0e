/*
 * Carries the inbox message ids to delete; the list is wildcard-typed, so the element type is left
 * to whoever reads it.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import java.util.List;

/**
 * Delete messages of the current user's inbox.
 */
public class DelInbox extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final List<?> inboxIds;

	public DelInbox(List<?> inboxIds) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.inboxIds = inboxIds;
	}

	public List<?> getInboxIds() {
		return inboxIds;
	}
}
