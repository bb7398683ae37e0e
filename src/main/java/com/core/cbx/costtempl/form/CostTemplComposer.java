/*
 * Drives the cost-template form. When the data source is initialised, it adds the custom dropdown
 * stores built by CostingHelper. After data binding, it wires three listeners. Changing the
 * applyTo combo saves the form, reloads the number-field, date-field and lookup stores, and
 * reloads all bindings. The basis grid refuses to delete rows whose basis type is VALUE or
 * SUBTOTAL. After any basis row is deleted, the basis store is rebuilt and the element grid
 * reloaded. Its constants are the field, grid and store identifiers shared with the row renderers.
 */
package com.core.cbx.costtempl.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.event.GridRowDelEvent;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;

public class CostTemplComposer extends BaseFormComposer {
	/**
	 * These are field IDs on row entities, read and written by this composer and by both row
	 * renderers.
	 */
	public static final String FIELD_ID_APPLY_TO = "applyTo";
	public static final String FIELD_ID_SOURCE_VALUE ="sourceValue";
	public static final String FIELD_ID_SOURCE_CURRENCY ="sourceCurrency";
	public static final String FIELD_ID_SUBTOTAL_EXPRESSION = "subtotalExpression";
	public static final String FIELD_ID_SOURCE ="source";
	public static final String FIELD_ID_SOURCE_TYPE ="sourceType";
	public static final String FIELD_ID_BASIS_ID ="basisId";
	public static final String FIELD_ID_VALUE ="value";
	public static final String FIELD_ID_BASIS_TYPE ="basisType";
	public static final String FIELD_ID_DESCRIPTION ="description";
	
	public static final String GRID_ID_BASIS = "basis";
	public static final String GRID_ID_ELEMENTS = "elements";
	public static final String GRID_ID_RULES = "rules";
	
	/**
	 * These are keys into the composer's dropdown-store map.
	 */
	public static final String DDS_ID_NUMBER_ENTITY_FIELD_STORE = "numberEntityFieldStore";
	public static final String DDS_ID_DATE_ENTITY_FIELD_STORE = "dateEntityFieldStore";
	public static final String DDS_ID_SOURCE_TYPE_STORE = "sourceTypeStore";
	public static final String DDS_ID_FIXED_RATE_STORE = "fixedRateStore";
	public static final String DDS_ID_BASIS_TYPE_STORE = "basisTypeStore";
	public static final String DDS_ID_OPERATOR_STORE = "operatorStore";
	public static final String DDS_ID_LOOK_UP_STORE = "lookUpStore";
	public static final String DDS_ID_CUSTOMIZED_STORE = "customizedStore";
	public static final String DDS_ID_BASIS_STORE = "basisStore";
	
	/**
	 * These are upper-case codes; every comparison against them is case-insensitive.
	 */
	public static final String CONSTANT_FIELD = "FIELD";
	public static final String CONSTANT_CUSTOMIZED = "CUSTOMIZED";
	public static final String CONSTANT_LOOKUP = "LOOKUP";
	public static final String CONSTANT_FIXED = "FIXED";
	public static final String CONSTANT_VALUE = "VALUE";
	public static final String CONSTANT_SUB_TOTAL = "SUBTOTAL";
	
	private static final long serialVersionUID = 5536715048303903914L;

	@Override
	public void afterDataBinding(){
		super.afterDataBinding();		
		// The applyTo listener is attached only if a CbxCombobox with that ID exists in the view;
		// otherwise the step is skipped.
		final Component applyTo = view.getFellowIfAny(FIELD_ID_APPLY_TO);
		final BaseFormComposer composer = this;
		if(applyTo instanceof CbxCombobox){
			applyTo.addEventListener("onSelect", new EventListener<SelectEvent>(){

				@Override
				public void onEvent(SelectEvent evt) throws Exception {
					// Saving first writes the new selection into the bound data before the stores
					// are reloaded. loadAll then redraws the whole form from that data.
					binder.saveAll();
					CostingHelper.refreshSpecDDS(DDS_ID_NUMBER_ENTITY_FIELD_STORE, composer);
					CostingHelper.refreshSpecDDS(DDS_ID_DATE_ENTITY_FIELD_STORE, composer);
					CostingHelper.refreshSpecDDS(DDS_ID_LOOK_UP_STORE, composer);
					binder.loadAll();
				}
			});
		}
		
		// The basis grid is required here: unlike applyTo, it is cast and used without a presence
		// check.
		BaseGrid basisGrid = (BaseGrid) view.getFellowIfAny(GRID_ID_BASIS);
		basisGrid.addEventListener("onBeforeDelRow", new EventListener<GridRowDelEvent>(){

			@Override
			public void onEvent(GridRowDelEvent evt) throws Exception {
				DynamicEntity rowData = evt.getRowEntity();
				// Rows already marked deleted are not checked, so only a live VALUE or SUBTOTAL
				// row is protected.
				if(!((BaseRow)evt.getTarget()).isDeleted()){
					if(StringUtils.equalsIgnoreCase(rowData.getString(FIELD_ID_BASIS_TYPE), CONSTANT_VALUE) 
							|| StringUtils.equalsIgnoreCase(rowData.getString(FIELD_ID_BASIS_TYPE), CONSTANT_SUB_TOTAL)){
			            // Cancel event
						evt.setResultToFalse();
						MessageUtil.warning(CbxUiUtils.getLabel("lbl.message.costTempl.defaultBasis"));
					}
				}
			}
		});
				
		// Refresh the basis store and the element grid after a basis row is deleted
		basisGrid.addEventListener("onAfterDelRow", new EventListener<GridRowDelEvent>(){
			@Override
			public void onEvent(GridRowDelEvent evt) throws Exception {
				// After a deletion, the data is saved, then the basis store is rebuilt from the
				// basis grid. The element grid is reloaded so its basis choices no longer include
				// the removed row.
				binder.saveAll();
				BaseGrid elementGrid = (BaseGrid) view.getFellowIfAny(GRID_ID_ELEMENTS);
				composer.refreshDDS(DDS_ID_BASIS_STORE, GRID_ID_BASIS);
				composer.getBinder().loadComponent(elementGrid);
				
			}
	    });
	}
	
	@Override
	public void initDataSource() {
		super.initDataSource();
		// Runs after the superclass has filled dropdownStores, so the custom stores are added to
		// that map. They replace any entries with the same keys.
		CostingHelper.constructCustomDDS(dropdownStores);
	}

	@Override
	public void initDropdownStores() {
		super.initDropdownStores();
	}
}
