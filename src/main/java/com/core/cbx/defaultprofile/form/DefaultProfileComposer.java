/*
 * Form composer for default profiles; its overrides only delegate, and it exposes the sectionId
 * and fieldId field names as constants.
 */
package com.core.cbx.defaultprofile.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;

public class DefaultProfileComposer extends BaseFormComposer {
	public static final String FIELD_ID_SECTION_ID = "sectionId";
	public static final String FIELD_ID_FIELD_ID = "fieldId";
	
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
