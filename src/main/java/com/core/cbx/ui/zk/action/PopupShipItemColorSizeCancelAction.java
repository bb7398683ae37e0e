package com.core.cbx.ui.zk.action;

/**
 * Shipment item Color Size 
 */
public class PopupShipItemColorSizeCancelAction extends PopupColorSizeCancelAction {
	
}
