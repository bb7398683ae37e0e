package com.core.cbx.ui.zk.cul.renderer;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Shows a date and time by the label's format, else the date-time format of the settings.
 */
public class CbxDateTimeLabelRenderer implements CbxLabelRenderer {

	@Override
	public String render(CbxLabel label, Object value) {
		DateTime dt = value instanceof Date ? new DateTime(((Date) value).getTime()) : (DateTime) value;
		if (dt == null) {
			return "";
		}
		String format = label == null ? null : label.getFormat();
		return dt.format(StringUtils.defaultIfEmpty(format, CbxUiUtils.getConfigValue("ui.format.datetime")));
	}
}
