package com.core.cbx.ui.renderer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Row;

/**
 * <p>
 * Description: A cell renderer used to apply renderer for a popup 'Short
 * Listed' column
 * </p>
 */
public class PopupVqShortListedCellRenderer extends DefaultCellRenderer {
	/**
	 * <p>
	 * Description: Override to render a 'Short Listed' column for the cell pass
	 * in.
	 * </p>
	 *
	 * @param cell the current cell in the grid, The cell is renderer to
	 * @param col the column, The cell belong to
	 * @param data the current row data
	 */
	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		String width = col.getCellWidth();
		Checkbox cb = new Checkbox();
		
		cb.setWidth(width);
		cell.appendChild(cb);
		// The checkbox is always rendered disabled here.
		cb.setDisabled(true);
		// Null row data or a null flag leaves the checkbox unchecked.
		if(data!= null && ((DynamicEntity)data).getBoolean("shortListed")!= null) {
			cb.setChecked(((DynamicEntity)data).getBoolean("shortListed"));
		}
		
		// The cell must already be attached to a Row.
		BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		BasePopupComposer composer = (BasePopupComposer) grid.getAttribute("composer");
		if (composer != null) {
			// The first child is the checkbox appended above, unless the cell already held
			// children.
			Component shortListed = cell.getFirstChild();
			if (shortListed != null) {
				// mark the row as modified when the checkbox changes
				shortListed.addEventListener("onCheck", new EventListener<Event>() {
					@Override
					public void onEvent(Event event) throws Exception {
						
						DynamicEntity rowEntity = (DynamicEntity) data;
						// This flags the captured row entity as modified whenever the check state
						// changes.
						rowEntity.setModifiedEntity();
					}
				});
			}
		}
	}
}
