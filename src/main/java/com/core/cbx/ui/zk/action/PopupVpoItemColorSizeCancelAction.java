/*
 * Cancel action that takes all its behaviour from PopupColorSizeCancelAction and overrides
 * nothing.
 */
package com.core.cbx.ui.zk.action;

public class PopupVpoItemColorSizeCancelAction extends PopupColorSizeCancelAction implements UIAction {
	
}
