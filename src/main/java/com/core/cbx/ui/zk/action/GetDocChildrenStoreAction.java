/*
 * Returns the named field's value from the form composer's datasource when that value is a List; a
 * missing field name, composer or list value gives null.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.util.List;
import java.util.Map;

public class GetDocChildrenStoreAction implements UIAction {

	@Override
	public Object execute(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		String field = (String) actContext.get("field");
		if (field != null && composer != null) {
			Object val = FieldValueGetter.getEntityFieldValue(
					composer.getDatasource(), field);
			if (val != null && val instanceof List<?>) {
				return val;
			}
			return null;
		} else {
			return null;
		}
	}
}
