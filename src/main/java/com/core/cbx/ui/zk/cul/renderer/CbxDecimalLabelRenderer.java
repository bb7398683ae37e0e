/*
 * Formats a numeric label value with the label's own decimal pattern, else a default pattern that
 * subclasses override; anything that is not a number prints as it is.
 */
package com.core.cbx.ui.zk.cul.renderer;

import com.core.cbx.ui.zk.cul.CbxLabel;

import java.text.DecimalFormat;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Shows a number by the label's decimal format (default #,##0.00).
 */
public class CbxDecimalLabelRenderer implements CbxLabelRenderer {

	protected String getDefaultFormat() {
		return "#,##0.00";
	}

	@Override
	public String render(CbxLabel label, Object value) {
		if (!(value instanceof Number)) {
			// A null value shows as an empty string.
			return ObjectUtils.toString(value);
		}
		String format = label == null ? null : label.getFormat();
		// An empty or null format falls back to the default, so in an English locale 1234.5 shows
		// as 1,234.50.
		return new DecimalFormat(StringUtils.defaultIfEmpty(format, getDefaultFormat())).format(value);
	}
}
