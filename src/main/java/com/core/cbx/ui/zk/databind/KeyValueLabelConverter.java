package com.core.cbx.ui.zk.databind;

import com.core.cbx.ui.zk.cul.CbxKeyValueLabel;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;

/**
 * Shows a value through the key-value format of a {@link CbxKeyValueLabel}, such as
 * "true:Yes,false:No": the text of the value's key, or the value itself when no key matches.
 */
public class KeyValueLabelConverter implements TypeConverter {

	@Override
	public Object coerceToUi(Object val, Component comp) {
		String value = ObjectUtils.toString(val);
		String format = comp instanceof CbxKeyValueLabel ? ((CbxKeyValueLabel) comp).getFormat() : null;
		for (String pair : StringUtils.split(StringUtils.defaultString(format), ",")) {
			if (StringUtils.equals(StringUtils.substringBefore(pair, ":").trim(), value)) {
				return StringUtils.substringAfter(pair, ":");
			}
		}
		return value;
	}

	@Override
	public Object coerceToBean(Object val, Component comp) {
		return TypeConverter.IGNORE;
	}
}
