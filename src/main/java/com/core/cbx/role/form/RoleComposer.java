/*
 * Role form composer whose three hooks only call the base composer, so the form keeps base
 * behaviour unchanged.
 */
package com.core.cbx.role.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class RoleComposer extends BaseFormComposer {
	private static final long serialVersionUID = 1L;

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
