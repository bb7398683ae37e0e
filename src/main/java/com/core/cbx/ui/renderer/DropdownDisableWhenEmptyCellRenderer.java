package com.core.cbx.ui.renderer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;
import com.core.cbx.ui.zk.databind.CbxListModelConverter;

import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Cell;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.Row;

/**
 * <p>
 * Description: A cell renderer used to apply renderer for a dropdown column.
 * Base on DefaultCellRenderer
 * </p>
 */
public class DropdownDisableWhenEmptyCellRenderer extends DefaultCellRenderer {

	/**
	 * <p>
	 * Description: Override to render a dropdown list for the cell pass in.
	 * </p>
	 *
	 * @param cell the current cell in the grid, The cell is renderer to
	 * @param col the column, The cell belong to
	 * @param data the current row data
	 */
	@Override
	public void render(Cell cell, BaseColumn col, Object data) {

		// The cell must already be attached to a Row when render is called.
		BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();

		@SuppressWarnings("unchecked")
		List<DynamicEntity> dropdownStore = col.getStore();

		String width = col.getCellWidth();
		Object value = DefaultCellRenderer.getFieldValue(col, data);

		// a cell that already has a value is disabled
		boolean readonly = Boolean.TRUE.equals(grid.isReadonly()) || Boolean.TRUE.equals(col.isReadonly());
		// Any non-null value also disables the dropdown, so a choice can only be made while the
		// field is still empty.
		readonly = readonly || ((value != null) ? true : false);
		
		CbxCombobox comb = new CbxCombobox();
		CbxListModelConverter listConverter = new CbxListModelConverter();

		// Without a store the combobox gets no model and offers nothing to pick.
		if (dropdownStore != null) {
			comb.setModel((ListModel<?>) listConverter.coerceToUi(dropdownStore, comb));
		}
		
		comb.setFormat(col.getFormat());
		 
		// set readOnlyFormat param
		String readonlyFormat = ObjectUtils.toString(col.getAttribute("readonlyFormat"));
		// A missing attribute becomes an empty string, so unset options keep the combobox
		// defaults.
		if(StringUtils.isNotBlank(readonlyFormat)) {
			comb.setReadonlyFormat(readonlyFormat);
		}
		String comboSorting = ObjectUtils.toString(col.getAttribute("comboSorting"));
		if(StringUtils.isNotBlank(comboSorting)) {
			comb.setComboSorting(comboSorting);
		}
		String autodrop = ObjectUtils.toString(col.getAttribute("autodrop"));
		if(StringUtils.isNotBlank(autodrop)) {
			// Any text other than "true" (ignoring case) turns autodrop off.
			comb.setAutodrop(Boolean.parseBoolean(autodrop));
		}
		comb.setDisabled(readonly);

		comb.setWidth(width);
		if (value != null) {
			comb.setData(value);
		}
		// Only editable comboboxes get a save listener, so disabled ones never write back to the
		// row.
		if (!readonly) {
			registerSaveEvent(comb, col, data);
		}
		// The combobox carries the grid's composer.
		comb.setAttribute("composer", grid.getAttribute("composer"));
		cell.appendChild(comb);
	}

}
