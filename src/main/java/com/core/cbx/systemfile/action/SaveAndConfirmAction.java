/*
 * System file save-and-confirm action, inheriting all behaviour from the shared base action.
 */
package com.core.cbx.systemfile.action;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
	
}
