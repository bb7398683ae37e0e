package com.core.cbx.ui.renderer;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.Textarea;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;

/**
 * <p>
 * Description: A cell renderer used to apply renderer for a popup 'Notes'
 * column
 * </p>
 */
public class PopupVqNotesCellRenderer extends DefaultCellRenderer {
	/**
	 * <p>
	 * Description: Override to render a 'Notes' column for the cell pass in.
	 * </p>
	 *
	 * @param cell the current cell in the grid, The cell is renderer to
	 * @param col the column, The cell belong to
	 * @param data the current row data
	 */
	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		String status = (String) ((DynamicEntity) data).get("status");
		// Only a status of exactly "pending" skips the text area. A null or any other status
		// renders one.
		if(!StringUtils.equals(status, "pending")) {
			// Render Notes text-area tag
			BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();

			boolean readonly = grid.isReadonly() || col.isReadonly();
			// A missing popupLabel becomes an empty label.
			String popupLabel = col.getAttribute("popupLabel") == null ? "" : (String) col.getAttribute("popupLabel");
			Object value = DefaultCellRenderer.getFieldValue(col, data);

			Textarea ta = new Textarea();

			ta.setDisabled(readonly);
			ta.setPopupLabel(popupLabel);
			// The field value is cast to String, so it must hold text or null.
			ta.setValue(value == null ? "" : (String) value);
			if (!readonly) {
				registerSaveEvent(ta, col, data);
			}

			cell.appendChild(ta);
		}
		
		// The grid is looked up again because the earlier lookup is scoped to the block above.
		BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		BasePopupComposer composer = (BasePopupComposer) grid.getAttribute("composer");
		if(composer != null) {
			DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
			// For pending rows nothing was appended here, so a listener is added only if the cell
			// already had a child.
			Component internalNotes = cell.getFirstChild();
			if (internalNotes != null) {
				// mark the row as modified when the notes change
				internalNotes.addEventListener("onChange", new EventListener<Event>() {
					@Override
					public void onEvent(Event event) throws Exception {
						
						DynamicEntity rowEntity = (DynamicEntity) data;
						// This runs alongside any save listener and flags the captured row entity
						// as modified.
						rowEntity.setModifiedEntity();
					}
				});
			}
		}
		
	}
}
