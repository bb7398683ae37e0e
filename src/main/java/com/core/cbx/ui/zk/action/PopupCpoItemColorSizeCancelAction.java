/*
 * Keeps the parent's close-only behaviour for the CPO item color/size popup.
 */
package com.core.cbx.ui.zk.action;

public class PopupCpoItemColorSizeCancelAction extends
		PopupColorSizeCancelAction {

}
