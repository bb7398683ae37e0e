package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

/**
 * Brief 选择 composer.
 */
public class PopupLookupBriefsComposer extends BasePopupComposer {

}
