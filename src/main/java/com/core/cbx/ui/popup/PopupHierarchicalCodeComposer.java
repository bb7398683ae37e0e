package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

/**
 * 商品层级码 composer.
 */
public class PopupHierarchicalCodeComposer extends BasePopupComposer {

}
