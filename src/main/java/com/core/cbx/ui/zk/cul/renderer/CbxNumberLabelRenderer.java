package com.core.cbx.ui.zk.cul.renderer;

/**
 * Shows a whole number by the label's format (default #,##0).
 */
public class CbxNumberLabelRenderer extends CbxDecimalLabelRenderer {

	@Override
	protected String getDefaultFormat() {
		return "#,##0";
	}
}
