package com.core.cbx.ui.zk.cul.grid.renderer;

import com.core.cbx.ui.zk.cul.grid.BaseColumn;

import org.zkoss.zk.ui.Component;

/**
 * A base for cell renderers that draw their own components, with the value lookup and write-back
 * of the default renderer.
 */
public abstract class AbstractCellRenderer implements CellRenderer {

	protected Object getFieldValue(BaseColumn col, Object data) {
		return DefaultCellRenderer.getFieldValue(col, data);
	}

	protected void registerSaveEvent(Component comp, BaseColumn col, Object data) {
		DefaultCellRenderer.saveOnChange(comp, col, data);
	}
}
