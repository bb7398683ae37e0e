/*
 * Form composer whose four lifecycle overrides each only call the BaseFormComposer version, so all
 * behaviour is inherited. Any step added to a hook should keep its super call, which carries the
 * current behaviour.
 */
package com.core.cbx.externaldocument.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

import org.zkoss.zk.ui.Component;

public class ExternalDocumentComposer extends BaseFormComposer {

	private static final long serialVersionUID = 1L;

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	@Override
	public void initDataSource() {
		super.initDataSource();
	}

	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
	}
}
