package com.core.cbx.ui.zk.cul.grid;

import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.view.entity.ViewColumn;
import com.core.cbx.view.entity.ViewDefinition;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Frozen;

/**
 * The read-only grid of a search view's rows: one sortable column per shown column of the view,
 * drawn by the column's cell renderer; a column with a UI action shows links.
 */
public class SearchViewGrid extends BaseGrid {

	private static final long serialVersionUID = 1L;

	private static final CNTLogger LOGGER = LogFactory.getLogger(SearchViewGrid.class);

	private ViewDefinition view;

	public SearchViewGrid() {
		setReadonly(Boolean.TRUE);
		setSclass("cbx-searchview-grid");
		setEmptyMessage("");
	}

	/**
	 * Builds the columns of the view; a non-blank id becomes the grid's id.
	 */
	public void initSearchView(ViewDefinition view, String id) {
		this.view = view;
		if (StringUtils.isNotBlank(id)) {
			setId(id);
		}
		if (getColumns() != null) {
			getColumns().detach();
		}
		Columns columns = new Columns();
		columns.setSizable(true);
		appendChild(columns);
		for (ViewColumn vc : view.getColumns()) {
			if (vc.isHidden()) {
				continue;
			}
			BaseColumn col = new BaseColumn();
			col.setId(vc.getFieldId());
			col.setLabel(vc.getLabel());
			col.setWidth(vc.getWidth());
			col.setType(vc.getColumnType());
			col.setFormat(vc.getDataFormat());
			col.setRenderer(vc.getRenderer());
			col.setUiAction(vc.getUiAction());
			col.setActionParams(vc.getActionParams());
			col.setReadonly(true);
			try {
				col.setSort("auto(" + vc.getFieldId() + ")");
			} catch (ReflectiveOperationException e) {
				LOGGER.warn("000003", "Column " + vc.getFieldId() + " cannot be sorted");
			}
			columns.appendChild(col);
		}
		prepareColumns();
	}

	public ViewDefinition getView() {
		return view;
	}

	public void setMinHeight(String minHeight) {
		setStyle(StringUtils.defaultString(getStyle()) + ";min-height:" + minHeight);
	}

	/**
	 * Keeps the first columns in place when the grid scrolls sideways.
	 */
	public void setFrozenColumns(int count) {
		if (getFrozen() != null) {
			getFrozen().detach();
		}
		Frozen frozen = new Frozen();
		frozen.setColumns(count);
		appendChild(frozen);
	}
}
