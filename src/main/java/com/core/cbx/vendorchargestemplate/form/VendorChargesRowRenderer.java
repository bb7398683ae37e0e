/*
 * Row renderer for the vendor charges grid that makes the currency cell depend on the row's basis.
 * preCustomLogic compares basis with the current-locale label for the percent-of-unit-cost key. On
 * a match it makes currency read-only and optional and clears it; otherwise currency is editable
 * and mandatory. postCustomLogic adds a listener to the basis combobox that reloads the grid
 * through the composer's binder when a value is selected.
 */
package com.core.cbx.vendorchargestemplate.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

public class VendorChargesRowRenderer extends GenericRowRenderer{
	
	@Override
	protected void postCustomLogic(Row row, Cell cel, BaseColumn col, Object data){
		Component comp = cel.getFirstChild();
		String columnId = col.getId();
		
		if(StringUtils.equals(columnId, "basis") && comp instanceof CbxCombobox ){
			final Grid grid =  row.getGrid();
			// Here the composer is stored on the grid under the attribute "composer".
			final BaseFormComposer composer = (BaseFormComposer)grid.getAttribute("composer");
			((Combobox)comp).addEventListener("onSelect", new EventListener<SelectEvent>() {
				@Override
				public void onEvent(SelectEvent arg0) throws Exception {
					composer.getBinder().loadComponent(grid);
				}
			});
		}
	}
	
	@Override
	protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data){
		DynamicEntity rowEntity = (DynamicEntity)data;
		String columnId = col.getId();
		// defaultString turns a missing basis into an empty string, so the equals calls below
		// cannot throw on null.
		String basis= StringUtils.defaultString(rowEntity.getString("basis"), "");
		if(columnId.equals("currency")){
            // basis is compared with the translated label text, not the raw key, so the match
            // depends on the current locale.
            if(basis.equals(translateMessage(VendorChargesTemplateComposer.KEY_OF_PERCENT_OF_UNITCOST))){
            	col.setReadonly(true);
                col.setMandatory(false);
                rowEntity.put("currency", null);
            }else{
            	col.setReadonly(false);
                col.setMandatory(true);
            }
		}
	}
	
	/**
	 * Returns an empty string for a blank key; otherwise it returns the label for the key in the
	 * current UI locale.
	 */
	protected String translateMessage(String labelKey){
        String label = "";
        if (StringUtils.isNotBlank(labelKey)) {
            LabelManager labelManager = LabelManager.getInstance();
            String locale = CbxUiUtils.getCurrentLocale();
            label = labelManager.getLabel(labelKey, locale);
        }
        return label;
    }
}
