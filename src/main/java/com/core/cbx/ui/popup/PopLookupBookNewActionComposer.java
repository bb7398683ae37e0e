/*
 * Before binding, takes the window definition from the winDef argument, and it runs the base
 * datasource setup only when the $target argument is a Menuitem.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.schema.PopupCustomWinDef;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zul.Menuitem;

public class PopLookupBookNewActionComposer extends BasePopupComposer {
	private static final long serialVersionUID = 1L;

	public PopLookupBookNewActionComposer() {
		super();
	}

	@Override
	protected void beforeDataBinding() {
		winDef = (PopupCustomWinDef)arg.get("winDef");
		
		Object o = arg.get("$target");
		
		// when opened as a popup window, the datasource is left unset
		if (o instanceof Menuitem) {
			super.beforeDataBinding();
		}
	}
}
