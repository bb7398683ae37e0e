/*
 * Renders a cell for a definition item row. A button is added only when the row's fieldType equals
 * Codelist or HclGroup, ignoring case; other rows get an empty cell. Clicking the button runs the
 * column's UI action with a context holding the button, the grid, the row document and the grid's
 * composer.
 */
package com.core.cbx.custfielddef.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.action.ActionExecutor;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.MouseEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;

/**
 * This cell renderer adds an action button for Codelist and HclGroup rows, disabled when read-only
 */
public class CustFieldDefGridButtonDisableCellRenderer extends DefaultCellRenderer {

	/**
	 * It renders the button
	 */
	@Override
	public void render(final Cell cell, final BaseColumn col, Object data) {
		final BaseGrid grid = (BaseGrid) ((Row) cell.getParent()).getGrid();
		// The button is disabled when either the whole grid or this column is read-only.
		boolean readonly = grid.isReadonly() || col.isReadonly();
		String width = col.getCellWidth();
		final Button btn = new Button();

		// The row data must be a DynamicEntity with a non-null fieldType, because the comparison
		// below is called on it.
		String custFieldType = ((DynamicEntity) data).getString("fieldType");
		if (custFieldType.equalsIgnoreCase("Codelist") || custFieldType.equalsIgnoreCase("HclGroup")) {
			btn.setWidth(width);
			btn.setDisabled(readonly);
			// When the column has no buttonLabel attribute, the label is empty.
			btn.setLabel(col.getAttribute("buttonLabel") == null ? "" :(String) col.getAttribute("buttonLabel"));

			btn.addEventListener(Events.ON_CLICK, new EventListener <MouseEvent>() {

				@Override
				public void onEvent(MouseEvent event) throws Exception {

					Map<String, Object> actCtx = new HashMap<String, Object>();
					// The grid, row data and button are captured at render time, so each click
					// acts on the row it was rendered for.
					actCtx.put("$target", btn);
					actCtx.put("RENDER_BUTTON_GRID", grid);
					actCtx.put("doc", data);
					actCtx.put("$composer", grid.getAttribute("composer"));
					ActionExecutor.execute(col.getUiAction(), col.getActionParams(), actCtx);
				}
			});

			cell.appendChild(btn);
		}

	}

}
