package com.core.cbx.ui.zk.cul.renderer;

import com.core.cbx.common.type.DateTime;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

import org.apache.commons.lang.ObjectUtils;

/**
 * Shows a value as text: a record by its name (else code, reference number or id), a date by the
 * date format of the settings, anything else as it prints.
 */
public class CbxLabelDefaultRenderer implements CbxLabelRenderer {

	@Override
	public String render(CbxLabel label, Object value) {
		if (value instanceof Map) {
			Map<?, ?> record = (Map<?, ?>) value;
			for (String key : new String[] { "name", "code", "refNo", "id" }) {
				if (record.get(key) != null) {
					return ObjectUtils.toString(record.get(key));
				}
			}
			return "";
		} else if (value instanceof DateTime) {
			return ((DateTime) value).format(CbxUiUtils.getConfigValue("ui.format.date"));
		}
		return ObjectUtils.toString(value);
	}
}
