/*
 * Inherits the generic save-and-confirm action unchanged and adds no behavior.
 */
package com.core.cbx.qcchecklisttemplate.action;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

}
