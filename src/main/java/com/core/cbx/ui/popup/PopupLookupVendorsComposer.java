package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

/**
 * 供应商选择key composer.
 */
public class PopupLookupVendorsComposer extends BasePopupComposer {

}
