/*
 * Form composer whose three overrides each only call the BaseFormComposer method they override, so
 * it adds no behaviour of its own.
 */
package com.core.cbx.group.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class GroupComposer extends BaseFormComposer {
	@Override
	public void initDataSource() {
		super.initDataSource();
	}

	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
	}

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
}
