/*
 * Notification profile save-and-confirm action that adds nothing to its base action.
 */
package com.core.cbx.notificationprofile.action;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
}
