/*
 * Form composer whose three overrides only call the superclass versions, so all of its behaviour
 * is inherited.
 */
package com.core.cbx.cust.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class CustComposer extends BaseFormComposer {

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
