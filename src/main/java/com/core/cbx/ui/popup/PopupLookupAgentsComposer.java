package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

/**
 * 代理商选择 composer.
 */
public class PopupLookupAgentsComposer extends BasePopupComposer {
	
}
