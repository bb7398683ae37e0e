/*
 * Carries only the notification id of the message whose attachments are loaded; the context uses
 * the system object type with version 1.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;

/**
 * Load the attachments of an inbox message.
 */
public class LoadInboxAttachments extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String notificationId;

	public LoadInboxAttachments(String notificationId) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.notificationId = notificationId;
	}

	public String getNotificationId() {
		return notificationId;
	}
}
