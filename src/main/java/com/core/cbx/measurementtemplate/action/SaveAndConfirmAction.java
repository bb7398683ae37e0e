/*
 * Uses the shared save-and-confirm action unchanged for measurement templates.
 */
package com.core.cbx.measurementtemplate.action;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

}
