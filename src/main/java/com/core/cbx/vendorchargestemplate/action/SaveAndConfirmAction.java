/*
 * Adds nothing to the generic save-and-confirm action; all behaviour is inherited.
 */
package com.core.cbx.vendorchargestemplate.action;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {
	
}
