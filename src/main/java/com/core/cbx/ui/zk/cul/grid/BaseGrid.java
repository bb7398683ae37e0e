package com.core.cbx.ui.zk.cul.grid;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.event.GridRowDelEvent;
import com.core.cbx.ui.zk.cul.grid.renderer.GenericRowRenderer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.IdSpace;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Column;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Grid;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.Row;

/**
 * A grid of records: one {@link BaseRow} per record of its model, one cell per
 * {@link BaseColumn}, drawn by a {@link GenericRowRenderer}. Unless the selection model is "none",
 * a first column of check boxes selects rows (its header box selects them all). The grid is an
 * id space, so its column ids (the field ids) and cell ids stay apart from other grids'. A column
 * given no width is as wide as its header and values, each on one line; the grid scrolls sideways
 * when its columns do not fit and widens its last column to its width when they do.
 */
public class BaseGrid extends Grid implements IdSpace {

	private static final long serialVersionUID = 1L;

	public static final String SELECTION_NONE = "none";

	/** The attribute marking the check-box column and the row-number column. */
	public static final String SELECT_COLUMN = "$selectColumn";
	public static final String ROW_NUM_COLUMN = "$rowNumColumn";

	private String selectionModel = "multiple";
	private boolean showRowNum;
	private Boolean readonly = Boolean.FALSE;
	private String entityName;
	private Checkbox checkAll;

	public BaseGrid() {
		setRowRenderer(new GenericRowRenderer());
		setSizedByContent(true);
		setStyle("white-space: nowrap");
		addEventListener("onSelectPageRecords", new EventListener<Event>() {
			public void onEvent(Event event) {
				selectAll(true);
			}
		});
	}

	@Override
	public void setModel(ListModel<?> model) {
		prepareColumns();
		boolean empty = model == null || model.getSize() == 0;
		List<Component> columns = getColumns().getChildren();
		int last = 0;
		for (int i = 0; i < columns.size(); i++) {
			Column col = (Column) columns.get(i);
			if (col.getWidth() == null && empty != "min".equals(col.getHflex())) {
				// sized by its header while no rows are there to size it; drawn anew once they are
				col.setHflex(empty ? "min" : null);
				invalidate();
			}
			if (col.isVisible()) {
				last = i;
			}
		}
		setSpan(String.valueOf(last));
		if (model != null && model == getModel()) {
			// the same model again: draw its rows anew
			super.setModel((ListModel<?>) null);
		}
		super.setModel(model);
	}

	@Override
	public void onInitRender() {
		super.onInitRender();
		// every row is drawn at once, not only the first ones, so the columns fit all their values
		renderAll();
	}

	/**
	 * Puts the check-box and row-number columns first, as the selection model and showRowNum ask.
	 */
	protected void prepareColumns() {
		Columns columns = getColumns();
		if (columns == null) {
			columns = new Columns();
			appendChild(columns);
		}
		Column numCol = findColumn(ROW_NUM_COLUMN);
		if (showRowNum && numCol == null) {
			numCol = new Column("#");
			numCol.setWidth("40px");
			numCol.setAttribute(ROW_NUM_COLUMN, Boolean.TRUE);
			columns.insertBefore(numCol, columns.getFirstChild());
		} else if (!showRowNum && numCol != null) {
			numCol.detach();
		}
		Column selCol = findColumn(SELECT_COLUMN);
		boolean selectable = !SELECTION_NONE.equalsIgnoreCase(selectionModel);
		if (selectable && selCol == null) {
			selCol = new Column();
			selCol.setAttribute(SELECT_COLUMN, Boolean.TRUE);
			checkAll = new Checkbox();
			checkAll.setSclass("cbx-check-all");
			checkAll.addEventListener(Events.ON_CHECK, new EventListener<CheckEvent>() {
				public void onEvent(CheckEvent event) {
					selectAll(event.isChecked());
				}
			});
			selCol.appendChild(checkAll);
			columns.insertBefore(selCol, columns.getFirstChild());
		} else if (!selectable && selCol != null) {
			selCol.detach();
			checkAll = null;
		}
	}

	private Column findColumn(String marker) {
		if (getColumns() != null) {
			for (Component c : getColumns().getChildren()) {
				if (c.getAttribute(marker) != null) {
					return (Column) c;
				}
			}
		}
		return null;
	}

	/**
	 * The columns showing fields, in order.
	 */
	public List<BaseColumn> getBaseColumns() {
		List<BaseColumn> list = new ArrayList<BaseColumn>();
		if (getColumns() != null) {
			for (Component c : getColumns().getChildren()) {
				if (c instanceof BaseColumn) {
					list.add((BaseColumn) c);
				}
			}
		}
		return list;
	}

	private List<BaseRow<?>> getBaseRows() {
		List<BaseRow<?>> list = new ArrayList<BaseRow<?>>();
		if (getRows() != null) {
			for (Component c : getRows().getChildren()) {
				if (c instanceof BaseRow) {
					list.add((BaseRow<?>) c);
				}
			}
		}
		return list;
	}

	public Set<Row> getSelectedRows() {
		Set<Row> rows = new LinkedHashSet<Row>();
		for (BaseRow<?> row : getBaseRows()) {
			if (row.isSelected()) {
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * The records of the selected rows.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getSelectedRecords() {
		Set records = new LinkedHashSet();
		for (Row row : getSelectedRows()) {
			records.add(((BaseRow) row).getData());
		}
		return records;
	}

	/**
	 * The model (raw, so callers may cast it to the model type they hold).
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public ListModel getModel() {
		return super.getModel();
	}

	private void selectAll(boolean selected) {
		for (BaseRow<?> row : getBaseRows()) {
			row.setSelected(selected);
		}
		if (checkAll != null) {
			checkAll.setChecked(selected);
		}
	}

	/**
	 * Unticks every row.
	 */
	public void clearCheckAll() {
		selectAll(false);
	}

	/**
	 * Deletes the selected rows, or restores those already deleted. Listeners of "onBeforeDelRow"
	 * may veto a row; "onAfterDelRow" follows each change.
	 */
	public void delItem(Map<String, Object> actContext) {
		for (Row r : getSelectedRows()) {
			BaseRow<?> row = (BaseRow<?>) r;
			Object data = row.getData();
			DynamicEntity entity = data instanceof DynamicEntity ? (DynamicEntity) data : null;
			GridRowDelEvent before = new GridRowDelEvent("onBeforeDelRow", row, this, entity);
			Events.sendEvent(this, before);
			if (!before.getResult()) {
				continue;
			}
			boolean deleted = !row.isDeleted();
			if (entity != null) {
				if (deleted) {
					entity.setDeletedEntity();
				} else {
					entity.setUnDeleted();
				}
			}
			row.setDeleted(deleted);
			Events.sendEvent(this, new GridRowDelEvent("onAfterDelRow", row, this, entity));
		}
		clearCheckAll();
	}

	public String getSelectionModel() {
		return selectionModel;
	}

	/**
	 * "multiple" (check boxes) or "none".
	 */
	public void setSelectionModel(String selectionModel) {
		this.selectionModel = selectionModel;
		if (getModel() != null) {
			// lays out the columns again and draws the rows anew to match them
			setModel(getModel());
		}
	}

	public boolean isShowRowNum() {
		return showRowNum;
	}

	public void setShowRowNum(boolean showRowNum) {
		this.showRowNum = showRowNum;
	}

	public Boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(Boolean readonly) {
		this.readonly = readonly == null ? Boolean.FALSE : readonly;
	}

	/**
	 * The entity of the row records.
	 */
	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
}
