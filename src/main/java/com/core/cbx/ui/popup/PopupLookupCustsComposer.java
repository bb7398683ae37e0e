package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

/**
 * 买家选择 composer.
 */
public class PopupLookupCustsComposer extends BasePopupComposer {
}
