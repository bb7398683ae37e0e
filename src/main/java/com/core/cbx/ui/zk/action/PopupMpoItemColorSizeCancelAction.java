package com.core.cbx.ui.zk.action;

/**
 * "Item Cs" module "Colour Size" of mpoItemItem for the popup custom window Cancel action class
 * 
 *
 */
public class PopupMpoItemColorSizeCancelAction extends PopupColorSizeCancelAction{

}
