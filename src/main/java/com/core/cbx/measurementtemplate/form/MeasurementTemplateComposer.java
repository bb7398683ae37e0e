/*
 * Form controller for measurement templates that, after the form is composed, rebuilds the columns
 * of the "measurementTemplatePoints" grid from the "sampleSizeStore" dropdown store. SpecComposer
 * turns the store into a column map, and CbxComponentUtils resets the grid columns with it, using
 * "size" as the field key. The remaining overrides only delegate to the base composer.
 */
package com.core.cbx.measurementtemplate.form;

import com.core.cbx.spec.form.SpecComposer;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxComponentUtils;

import java.util.List;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class MeasurementTemplateComposer extends BaseFormComposer{
	public static final String LEFT_BRACKET = "(";
	public static final String RIGTH_BRACKET = ")";
				
	private static final long serialVersionUID = 1L;
		
	public static final String MEASUREMENT = "Measurement";
	
	/**
	 * Field name passed to the column reset as the key for size columns.
	 */
	public static final String SIZE = "size";
	/**
	 * Key of the dropdown store that holds the sample sizes.
	 */
	public static final String SAMPLE_SIZE_STORE = "sampleSizeStore";
	public static final String LABEL_ALT_LABEL = "labelAltLabel";
	public static final String STRING_SEQ_NO = "sSeqNo";
	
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
		
		// Read after super.doAfterCompose returns, and cast unchecked to a list.
		List<Object> sampleSizeStore = (List<Object>) dropdownStores.get(SAMPLE_SIZE_STORE);
	    Map<String, String> columnMap = SpecComposer.buildColumnsMap(sampleSizeStore);
		// getFellowIfAny returns null rather than throwing when no such grid is in the ID space.
		BaseGrid measurementTemplatePointsGrid = (BaseGrid) comp.getFellowIfAny("measurementTemplatePoints");
		CbxComponentUtils.resetGridColumns(measurementTemplatePointsGrid, columnMap, SIZE);
	}
	
}
