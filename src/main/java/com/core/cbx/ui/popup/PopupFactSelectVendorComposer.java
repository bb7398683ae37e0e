package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

/**
 * 工厂选择 composer.
 */
public class PopupFactSelectVendorComposer extends BasePopupComposer {

}
