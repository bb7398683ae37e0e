package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;

import org.zkoss.zk.ui.Component;

/**
 * Because the base binding is never called here, the popup binds against no datasource.
 */
public class PopHclNewActionComposer extends BasePopupComposer {

	public PopHclNewActionComposer() {
		super();
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	// intentionally leaves the datasource unset
	@Override
	protected void beforeDataBinding() {
	}

	@Override
	public void afterDataBinding() {

		super.afterDataBinding();
	}

}
