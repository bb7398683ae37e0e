/*
 * Popup composer for selecting CPM tasks for a template; each override only calls the base popup
 * composer.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

public class PopCpmTemplSelCpmTaskWinComposer extends BasePopupComposer {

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
