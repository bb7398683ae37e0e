package com.core.cbx.ui.zk.cul.grid.renderer;

import com.core.cbx.ui.zk.cul.grid.BaseColumn;

import org.zkoss.zul.Cell;

/**
 * Draws one cell of a grid row: the cell (already in its row), its column and the row's record.
 */
public interface CellRenderer {

	void render(Cell cell, BaseColumn col, Object data);
}
