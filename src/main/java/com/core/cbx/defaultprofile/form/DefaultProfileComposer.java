package com.core.cbx.defaultprofile.form;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Events;

public class DefaultProfileComposer extends BaseFormComposer {
	/**
	 * Names of the sectionId and fieldId fields, exposed as constants for other classes.
	 */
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

	/**
	 * The entity dropdown keeps the chosen entity's name in the document.
	 */
	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
		Component refEntityName = view.getFellowIfAny("refEntityName");
		if (refEntityName instanceof CbxCombobox) {
			CbxCombobox combo = (CbxCombobox) refEntityName;
			combo.setComboKey("id");
			combo.addEventListener(Events.ON_SELECT, event -> datasource.put("refEntityName", combo.getData()));
		}
	}
}
