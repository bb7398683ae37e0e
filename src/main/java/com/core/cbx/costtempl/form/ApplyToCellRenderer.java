/*
 * Shows a cell's field value as a read-only label whose text is looked up from a label key built
 * from that value. A null value shows an empty label.
 */
package com.core.cbx.costtempl.form;

import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.renderer.DefaultCellRenderer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Label;

public class ApplyToCellRenderer extends DefaultCellRenderer {

	@Override
	public void render(Cell cell, BaseColumn col, Object data) {
		String value = (String) getFieldValue(col, data);
		
		final String labVal = value == null ? "" : CbxUiUtils.getLabel(getLabelKey(value));
		Label label = new Label();
		label.setValue(labVal);
		label.setZclass("cbx-label-field");
		
		cell.appendChild(label);
	}
	
	/**
	 * Builds the label key by lower-casing only the first character and prefixing "lbl.". For
	 * example, "ItemCost" becomes "lbl.itemCost" and "Vendor" becomes "lbl.vendor".
	 */
	private String getLabelKey(String value){
		String firstValue = StringUtils.substring(value, 0,1).toLowerCase();
		String afterValue = StringUtils.substring(value, 1);
		String labelKey = "lbl." + firstValue + afterValue;
		return labelKey;
	}

}
