package com.core.cbx.ui.popup;

import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;

import org.zkoss.zk.ui.Component;

/**
 * The popup binds against no datasource of its opener; it takes only the opener's composer, whose
 * form the new hierarchy replaces.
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
		parentComposer = (GenericComposer) arg.get("$composer");
	}

	@Override
	public void afterDataBinding() {

		super.afterDataBinding();
	}

}
