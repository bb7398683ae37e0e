package com.core.cbx.ui.zk.cul.renderer;

import com.core.cbx.ui.zk.cul.CbxCombobox;
import com.core.cbx.ui.zk.cul.CbxLabel;

import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Shows a dropdown value as its option does: a record (or the store option whose combo-key field
 * equals the value) through the label's format, such as "{code} - {name}" or "{itemId.itemNo}"
 * (default "{name}").
 */
public class CbxComboLabelRenderer implements CbxLabelRenderer {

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
		return CbxCombobox.format(option, label == null ? null : label.getFormat());
	}
}
