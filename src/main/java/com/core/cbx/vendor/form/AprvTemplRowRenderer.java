/*
 * Row renderer for an approval grid that ties the minApproved cell to the row's aprvsRequired
 * choice. Before a minApproved cell is drawn, preCustomLogic reads the aprvsRequired code list
 * entry and locks or unlocks the column, clearing the value when it locks. After each cell,
 * postCustomLogic resets minApproved to editable and gives the aprvsRequired combobox a listener
 * that reloads the grid through the composer's binder on selection.
 */
package com.core.cbx.vendor.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

public class AprvTemplRowRenderer extends GenericRowRenderer {
	

	@Override
	protected void postCustomLogic(Row row, Cell cel, BaseColumn col, Object data){
		super.postCustomLogic(row, cel, col, data);
		Component comp = cel.getFirstChild();
		final Grid grid = row.getGrid();
		// The composer is read from the grid attribute "$composer" and is only used inside the
		// listener below.
		final BaseFormComposer composer = (BaseFormComposer)grid.getAttribute("$composer");
		String id = col.getId();
		if(StringUtils.equals(id,"aprvsRequired")){   
			if (comp instanceof CbxCombobox) {
				((Combobox)comp).addEventListener("onSelect", new EventListener<SelectEvent>(){

					@Override
					public void onEvent(SelectEvent arg0) throws Exception {
						composer.getBinder().loadComponent(grid);
					}
					
				});
			}
		}
		String celId = col.getId();
		if(StringUtils.equals(celId, "minApproved")) {
			// Resetting here keeps a read-only state set in preCustomLogic for code 0 from
			// reaching the next row through the same col object, for example a row whose
			// aprvsRequired is empty and so never touches the column.
			col.setReadonly(false);
		}
	}
	
	@Override
	protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data){
		String id = col.getId();
		if(StringUtils.equals(id,"minApproved")) {
			// With no aprvsRequired entry, or with a code other than 0 or 1, the column is left in
			// whatever state it already has.
			DynamicEntity codelistEntity = ((DynamicEntity)data).getEntity("aprvsRequired");
			if(codelistEntity != null) {
				String code = codelistEntity.getString("code");
				if(StringUtils.equalsIgnoreCase(code, "0")) { //Master:No
					((DynamicEntity)data).putValue("minApproved", null);
					col.setReadonly(true);
				}else if(StringUtils.equalsIgnoreCase(code, "1")) {//Master:Yes
					col.setReadonly(false);
				}
			}
		}
	}

}
