/*
 * Once composed, the form asks BusinessUtil to update the image grid's default image. That is the
 * only behaviour added here; the other lifecycle overrides just call the parent.
 */
package com.core.cbx.component.form;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class ComponentComposer extends BaseFormComposer {
	private static final long serialVersionUID = -3720062302718015502L;
	
	@Override
	public void afterDataBinding() {
		super.afterDataBinding();
	}
	
	@Override
	public void initDataSource(){
		super.initDataSource();
	}
	
	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
	}
	
	@Override
	public void doAfterCompose(final Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Unlike the save actions, this map also carries the composed UI component and the form's
		// datasource, next to the same field names.
		Map<String, Object> actContext = new HashMap<String, Object>();
		actContext.put("component", comp);
		actContext.put("headerImageField", "attachment");
		actContext.put("imageGridField", "attachment");
		actContext.put("imageGridId", "componentImages");
		actContext.put("defaultFieldId", "isDefault");
		actContext.put("datasource", getDatasource());
		BusinessUtil.updateImageGridDefaultImage(actContext);
	}
}
