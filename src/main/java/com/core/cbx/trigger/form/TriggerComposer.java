/*
 * Form composer for the trigger document; each of its overrides only delegates to the base form
 * composer and adds no behaviour of its own.
 */
package com.core.cbx.trigger.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

@SuppressWarnings("serial")
public class TriggerComposer extends BaseFormComposer {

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
