/*
 * Renders a grid cell holding a brief status code as a fixed-width label, showing the status label
 * that CbxUiUtils looks up for the "brief" module.
 */
package com.core.cbx.catalog;

import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Label;

/**
 * 自定义Renderer，用于显示Status的值
 */
public class BriefStatusCellRenderer extends DefaultCellRenderer {
	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		String value = (String)getFieldValue(col, data);
		// A null or blank code gives an empty label without a lookup; the cast above requires the
		// field value to be a String.
		String lb = StringUtils.isBlank(value)?"":CbxUiUtils.getStatusLabel("brief", value);
		Label label = new Label(lb);
		label.setWidth(col.getCellWidth());
		label.setZclass("cbx-label-field");
		cell.appendChild(label);
	}
}
