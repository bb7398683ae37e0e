package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

/**
 * 选择工厂的popup。
 * 
 */
public class PopupVendorSelectFactComposer extends BasePopupComposer
{

}
