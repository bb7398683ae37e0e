/*
 * Popup composer for creating a CPM template action; it takes the window definition and the
 * opening form composer from the popup arguments and skips the base pre-binding setup.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.schema.PopupCustomWinDef;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

public class PopCpmTemplNewActionComposer extends BasePopupComposer {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	protected void beforeDataBinding() {
		winDef = (PopupCustomWinDef) arg.get("winDef");
		parentComposer = (BaseFormComposer) arg.get("$composer");
	}
}
