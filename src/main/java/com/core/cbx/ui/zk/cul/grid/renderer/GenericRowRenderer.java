package com.core.cbx.ui.zk.cul.grid.renderer;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.cul.grid.BaseRow;
import com.core.cbx.ui.zk.cul.grid.ViewGrid;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;
import org.zkoss.zul.RowRenderer;
import org.zkoss.zul.RowRendererExt;

/**
 * Draws a row of a {@link BaseGrid}: the check box and row number when the grid has those
 * columns, then one cell per column (id "&lt;fieldId&gt;_&lt;rowIndex&gt;" while free) drawn by the column's
 * cell renderer (its "renderer" class, else {@link DefaultCellRenderer}), between the hooks
 * preCustomLogic and postCustomLogic of subclasses. A row of a deleted record shows as deleted, a
 * row of a record flagged "$seld" comes ticked; ticking a row's check box sends "onRowSelect" with
 * the row to the grid; a row of a search view without selection sends "onRowPick" when clicked.
 */
public class GenericRowRenderer implements RowRenderer<Object>, RowRendererExt {

	private static final CNTLogger LOGGER = LogFactory.getLogger(GenericRowRenderer.class);

	private final Map<String, CellRenderer> renderers = new HashMap<String, CellRenderer>();

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void render(Row row, Object data, int index) throws Exception {
		BaseGrid grid = (BaseGrid) row.getGrid();
		if (row instanceof BaseRow) {
			((BaseRow) row).setData(data);
			((BaseRow) row).setDeleted(data instanceof DynamicEntity && ((DynamicEntity) data).isDeletedEntity());
		}
		if (grid.getColumns() == null) {
			return;
		}
		if (BaseGrid.SELECTION_NONE.equals(grid.getSelectionModel()) && grid.getParent() instanceof ViewGrid) {
			row.addForward(Events.ON_CLICK, grid, ViewGrid.ON_ROW_PICK, row);
		}
		for (Component column : grid.getColumns().getChildren()) {
			Cell cell = new Cell();
			row.appendChild(cell);
			if (column.getAttribute(BaseGrid.SELECT_COLUMN) != null) {
				Checkbox box = new Checkbox();
				box.setChecked(data instanceof Map && MapUtils.getBooleanValue((Map) data, "$seld"));
				box.addForward(Events.ON_CHECK, grid, "onRowSelect", row);
				cell.appendChild(box);
				if (row instanceof BaseRow) {
					((BaseRow) row).setCheckbox(box);
				}
			} else if (column.getAttribute(BaseGrid.ROW_NUM_COLUMN) != null) {
				cell.appendChild(new Label(String.valueOf(index + 1)));
			} else if (column instanceof BaseColumn) {
				BaseColumn col = (BaseColumn) column;
				// "prefix_fieldId", as cell renderers read it (FactAuditRadioCellRenderer)
				String cellId = "row" + index + "_" + col.getId();
				if (StringUtils.isNotEmpty(col.getId()) && grid.getFellowIfAny(cellId) == null) {
					cell.setId(cellId);
				}
				preCustomLogic(row, cell, col, data);
				getCellRenderer(col).render(cell, col, data);
				postCustomLogic(row, cell, col, data);
			}
			if (!column.isVisible()) {
				// a hidden column's cells take no width and offer nothing to edit, as its header takes none
				cell.setStyle("padding: 0");
				for (Component child : cell.getChildren()) {
					child.setVisible(false);
				}
			}
		}
	}

	private CellRenderer getCellRenderer(BaseColumn col) {
		String className = StringUtils.defaultIfEmpty(col.getRenderer(), DefaultCellRenderer.class.getName());
		CellRenderer renderer = renderers.get(className);
		if (renderer == null) {
			try {
				renderer = (CellRenderer) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				LOGGER.warn("000003", "Unknown cell renderer " + className + ", the default is used");
				renderer = new DefaultCellRenderer();
			}
			renderers.put(className, renderer);
		}
		return renderer;
	}

	/**
	 * Runs before the cell of a column is drawn.
	 */
	protected void preCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
	}

	/**
	 * Runs after the cell of a column is drawn.
	 */
	protected void postCustomLogic(Row row, Cell cel, BaseColumn col, Object data) {
	}

	@Override
	public Row newRow(Grid grid) {
		return new BaseRow<Object>();
	}

	@Override
	public Component newCell(Row row) {
		return null;
	}

	@Override
	public int getControls() {
		return DETACH_ON_RENDER;
	}
}
