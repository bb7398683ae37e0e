package com.core.cbx.ui.zk.cul.renderer;

import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Shows a dropdown value as its option does: a record (or the store option whose combo-key field
 * equals the value) through the label's format, such as "{code} - {name}" or "{itemId.itemNo}"
 * (default "{name}").
 */
public class CbxComboLabelRenderer implements CbxLabelRenderer {

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]+)\\}");

	@Override
	public String render(CbxLabel label, Object value) {
		Object option = value;
		if (!(value instanceof Map) && value != null && label != null && label.getStore() != null
				&& StringUtils.isNotBlank(label.getComboKey())) {
			for (Object o : label.getStore()) {
				if (o instanceof Map && ObjectUtils.equals(ObjectUtils.toString(((Map<?, ?>) o).get(label.getComboKey())),
						value.toString())) {
					option = o;
					break;
				}
			}
		}
		if (!(option instanceof Map)) {
			return ObjectUtils.toString(option);
		}
		String format = StringUtils.defaultIfEmpty(label == null ? null : label.getFormat(), "{name}");
		Matcher m = PLACEHOLDER.matcher(format);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement(ObjectUtils.toString(FieldValueGetter.getEntityFieldValue(option, m.group(1)))));
		}
		m.appendTail(sb);
		// a record with nothing under its format shows its number
		return StringUtils.defaultIfBlank(sb.toString(), ObjectUtils.toString(((Map<?, ?>) option).get("refNo")));
	}
}
