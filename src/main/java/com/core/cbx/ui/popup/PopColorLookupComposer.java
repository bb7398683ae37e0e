/*
 * Popup composer for colour lookup; every override here simply defers to the base popup composer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopColorLookupComposer extends BasePopupComposer{

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	@Override
	protected void beforeDataBinding() {
		super.beforeDataBinding();
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
}
