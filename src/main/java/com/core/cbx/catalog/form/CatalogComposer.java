/*
 * Form controller for the catalog screen. It keeps the inherited binding and data setup unchanged.
 * After the view is composed, it asks the shared helper to mark the default image in the catalog
 * image grid.
 */
package com.core.cbx.catalog.form;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;

/**
 * CatalogComposer.
 */
public class CatalogComposer extends BaseFormComposer {

	/**
	 * The default serial version UID.
	 */
	private static final long serialVersionUID = 2670791422276396601L;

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
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The helper receives the composed component and the current datasource, along with the
		// same image field ids that the catalog save actions use.
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("component", comp);
		actContext.put("headerImageField", "attachment");
		actContext.put("imageGridField", "attachment");
		actContext.put("imageGridId", "catalogImages");
		actContext.put("defaultFieldId", "isDefault");
		actContext.put("datasource", getDatasource());
		BusinessUtil.updateImageGridDefaultImage(actContext);
	}

}
