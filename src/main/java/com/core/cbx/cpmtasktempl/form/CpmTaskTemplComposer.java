/*
 * Overrides data binding, data source and dropdown setup only to call the base composer, so it
 * behaves exactly like it.
 */
package com.core.cbx.cpmtasktempl.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class CpmTaskTemplComposer extends BaseFormComposer {

	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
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
