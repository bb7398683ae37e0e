/*
 * Cancel action that inherits everything from PopupColorSizeCancelAction without changes.
 */
package com.core.cbx.ui.zk.action;

public class PopupVpoShipDtlCSCancelAction extends PopupColorSizeCancelAction {
	
}
