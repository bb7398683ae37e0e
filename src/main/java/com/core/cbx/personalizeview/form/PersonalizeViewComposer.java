/*
 * A form composer for the personalize view. Its data-binding, data-source and dropdown-store hooks
 * only call BaseFormComposer and add no behavior of their own.
 */
package com.core.cbx.personalizeview.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class PersonalizeViewComposer extends BaseFormComposer{

	private static final long serialVersionUID = 1L;

	@Override
	public void afterDataBinding(){
		super.afterDataBinding();
	}
	
	@Override
	public void initDataSource(){
		super.initDataSource();
	}
	@Override
	public void initDropdownStores(){
		super.initDropdownStores();
	}
}
