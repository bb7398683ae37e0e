package com.core.cbx.ui.zk.action;

/**
 * The pop window color size cancel button action for cpo ship item entity.
 *
 */
public class PopupCpoShipItemColorSizeCancelAction extends PopupColorSizeCancelAction
{

}
