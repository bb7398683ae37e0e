/*
 * Form composer for external access requests that passes each lifecycle hook straight to
 * BaseFormComposer. It also exposes the selectedDomain key as a shared constant.
 */
package com.core.cbx.externalaccessrequest.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class ExternalAccessRequestComposer extends BaseFormComposer {

	public static final String SELECTED_DOMAIN = "selectedDomain";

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
