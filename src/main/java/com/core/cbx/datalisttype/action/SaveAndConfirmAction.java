/*
 * Uses the generic save-and-confirm action unchanged for data list types.
 */
package com.core.cbx.datalisttype.action;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

}
