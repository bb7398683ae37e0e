/*
 * Each of its three overrides only calls the BaseFormComposer implementation, so the form behaves
 * exactly as the base composer does.
 */
package com.core.cbx.condition.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

@SuppressWarnings("rawtypes")
public class ConditionComposer extends BaseFormComposer {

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
