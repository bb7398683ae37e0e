/*
 * Renders a trigger row's event source as a label cell. It uses the column's own field value,
 * falling back to the name of the linked template when that value is null, and formats it through
 * the grid's composer.
 */
package com.core.cbx.trigger.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.CellRenderer;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;

public class TriggerEventSourceCellRenderer implements CellRenderer{
	
	public void render(Cell cell, BaseColumn col, Object data) {
		// A null row leaves the cell empty, with no label appended.
		if (data == null) {
			return;
		}
		// The composer is looked up from the owning grid's "composer" attribute, which the label
		// needs for rendering.
		BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		GenericComposer composer = (GenericComposer) grid
				.getAttribute("composer");
		String width = col.getCellWidth();
		
        DynamicEntity entity=(DynamicEntity) data;
		Object value = FieldValueGetter.getEntityFieldValue(entity,
				col.getId());
		
		// fall back to the name of the linked approval or CPM template
		if(value == null){
			value = getDisplayValue(entity);
		}

		CbxLabel label = new CbxLabel(value, col.getFormat(),
				"com.core.cbx.ui.zk.cul.renderer.CbxLabelDefaultRenderer",
				composer);

		label.setWidth(width);
		// The column's maximum length is applied only when the column defines one.
		if (col.getMaxlength() != null){
			label.setMaxlength(col.getMaxlength());
		}
		cell.appendChild(label);
	}
	
	/**
	 * An approval template takes precedence over a CPM template when both are linked; if neither
	 * is linked, the result is null and the label gets a null value.
	 */
	private Object getDisplayValue(DynamicEntity entity){
		DynamicEntity aprvTmplId = entity.getEntity("aprvTmplId");
		if(aprvTmplId != null){
			return aprvTmplId.get("name");
		}
		DynamicEntity cpmTmplId = entity.getEntity("cpmTmplId");
		if(cpmTmplId != null){
			return cpmTmplId.get("name");
		}
		return null;
	}
}
