/*
 * Popup composer for adding a codelist book. It always takes the window definition from the popup
 * arguments, but runs the base pre-binding setup only when the popup was opened from a menu item.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.schema.PopupCustomWinDef;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zul.Menuitem;

public class PopCodelistBookNewActionComposer extends BasePopupComposer {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	protected void beforeDataBinding() {
		winDef = (PopupCustomWinDef) arg.get("winDef");
		Object target = arg.get("$target");

		if (target instanceof Menuitem) {
			// Opened from any other target, the base setup is skipped, leaving only winDef
			// assigned.
			super.beforeDataBinding();
		}
	}
}
