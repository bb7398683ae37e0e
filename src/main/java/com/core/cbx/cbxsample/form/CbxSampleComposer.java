/*
 * Form controller for sample documents; each override only delegates to the base form composer.
 */
package com.core.cbx.cbxsample.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class CbxSampleComposer extends BaseFormComposer {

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
