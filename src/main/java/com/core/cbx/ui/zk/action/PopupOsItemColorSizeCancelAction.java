package com.core.cbx.ui.zk.action;

/***
 * os item color size cancel action.
 */
public class PopupOsItemColorSizeCancelAction extends PopupColorSizeCancelAction {

}
