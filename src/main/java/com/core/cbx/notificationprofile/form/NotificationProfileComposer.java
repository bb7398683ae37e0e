/*
 * Notification profile form composer whose three overrides only call the base composer, so all
 * behaviour comes from BaseFormComposer.
 */
package com.core.cbx.notificationprofile.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class NotificationProfileComposer extends BaseFormComposer {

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
