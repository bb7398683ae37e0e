/*
 * Every override here only delegates to BaseFormComposer, so the form behaves as the base composer
 * does.
 */
package com.core.cbx.commit.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class CommitComposer extends BaseFormComposer {
	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
	
	public void initDataSource(){
		super.initDataSource();
	}
	
	public void initDropdownStores() {
		super.initDropdownStores();
	}

}
