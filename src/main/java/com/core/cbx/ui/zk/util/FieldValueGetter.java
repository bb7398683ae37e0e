package com.core.cbx.ui.zk.util;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Reads a field of an entity by a dotted path through its references, e.g. "itemId.itemNo".
 */
public final class FieldValueGetter {

	private FieldValueGetter() {
	}

	/**
	 * The value at the path, or null when the entity or any step on the way is missing.
	 */
	public static Object getEntityFieldValue(Object entity, String fieldPath) {
		if (entity == null || StringUtils.isEmpty(fieldPath)) {
			return null;
		}
		Object current = entity;
		for (String step : StringUtils.split(fieldPath, '.')) {
			if (!(current instanceof Map)) {
				return null;
			}
			current = ((Map<?, ?>) current).get(step);
		}
		return current;
	}
}
