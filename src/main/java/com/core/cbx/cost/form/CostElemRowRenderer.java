/*
 * Makes the cost template row renderer show rows whose isEditable flag is false as read-only.
 * render marks such rows with "$readonly" and then delegates to the base renderer. preCustomLogic
 * keeps the inherited per-cell logic for editable or unflagged rows. For read-only rows it only
 * rebuilds the source column's dropdown store from the row's sourceType.
 */
package com.core.cbx.cost.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;

public class CostElemRowRenderer extends
		com.core.cbx.costtempl.form.CostElemRowRenderer {

	@Override
	public void render(Row row, Object data, int index) throws Exception {
		Boolean isEditable = ((DynamicEntity)data).getBoolean("isEditable");
		
		// Only an explicit false marks the row; a null flag is treated as editable. The marker is
		// set on the row entity before the base render runs.
		if (isEditable != null && ! isEditable){
			((DynamicEntity)data).put("$readonly", true);
		}
		
		super.render(row, data, index);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
		DynamicEntity rowEntity = (DynamicEntity)data;
		Boolean isEditable = ((DynamicEntity)data).getBoolean("isEditable");
		
		// editable or unspecified rows use the default logic
		if ((isEditable != null && isEditable) || isEditable == null){
			
			super.preCustomLogic(row, cel, col, data);
			
		} else {
			// read-only rows: only rebuild the source dropdown store
			String id = col.getId();
			if (StringUtils.equals(id, "source")) {
				String sourceType = rowEntity.getString("sourceType");
				Grid grid = row.getGrid();
				// The dropdown stores come from the composer held in the grid's "composer"
				// attribute, which must be a GenericComposer.
				GenericComposer composer = (GenericComposer) grid.getAttribute("composer");
				Map<String, List<Object>> dds = (Map<String,List<Object>>) composer.getDropdownStores();
				
				setSourceTypeStore(col, sourceType, dds);
			}
		}
	}
}
