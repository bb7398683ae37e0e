/*
 * Form composer for spec templates. Each override only calls its BaseFormComposer counterpart, so
 * binding, datasource and dropdown setup are all inherited.
 */
package com.core.cbx.spectemplate.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class SpecTemplateComposer extends BaseFormComposer {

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
