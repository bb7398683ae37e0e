/*
 * Form composer for label profiles whose three overrides only call the base methods, so it behaves
 * like BaseFormComposer.
 */
package com.core.cbx.labelprofile.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class LabelProfileComposer extends BaseFormComposer {

	public LabelProfileComposer() {
		super();
	}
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
