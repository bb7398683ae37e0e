/*
 * Form composer whose three overridden hooks each just call the base implementation, so it behaves
 * exactly like BaseFormComposer.
 */
package com.core.cbx.cpmtempl.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class CpmTemplComposer extends BaseFormComposer {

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
