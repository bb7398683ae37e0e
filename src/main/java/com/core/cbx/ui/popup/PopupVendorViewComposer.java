package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

/**
 * Class(窗口)：popup面板
 * 
 */
public class PopupVendorViewComposer extends BasePopupComposer {

}
