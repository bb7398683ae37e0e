/*
 * Form composer whose three overrides only call the parent implementation, so vendor forms behave
 * exactly like the base composer.
 */
package com.core.cbx.vendor.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class VendorComposer extends BaseFormComposer{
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
