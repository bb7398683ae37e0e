/*
 * A form composer that, once the component is composed, asks BusinessUtil to update the default
 * image of the programImages grid. Its other overridden hooks only call BaseFormComposer.
 */
package com.core.cbx.program.form;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class ProgramComposer extends BaseFormComposer{
	@Override
	public void afterDataBinding(){
		super.afterDataBinding();
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception{
		super.doAfterCompose(comp);
		// The grid and field keys match those the program save actions use. This map also carries
		// the composed component and this composer's data source, which the save actions' map does
		// not.
		Map<String, Object> imageKeyParameters = new HashMap<String, Object>();
		imageKeyParameters.put("component", comp);
		imageKeyParameters.put("headerImageField", "attachment");
		imageKeyParameters.put("imageGridField","attachment");
		imageKeyParameters.put("imageGridId","programImages");
		imageKeyParameters.put("defaultFieldId", "isDefault");
		imageKeyParameters.put("datasource", getDatasource());
		BusinessUtil.updateImageGridDefaultImage(imageKeyParameters);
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
