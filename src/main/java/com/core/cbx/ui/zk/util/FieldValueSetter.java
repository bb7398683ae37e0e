package com.core.cbx.ui.zk.util;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Sets a field of an entity by a dotted path through its references; the last step is set on the
 * record it names, as a change when that record is a DynamicEntity.
 */
public final class FieldValueSetter {

	private FieldValueSetter() {
	}

	@SuppressWarnings("unchecked")
	public static void setEntityFieldValue(Map<?, ?> entity, String fieldPath, Object value) {
		if (entity == null || StringUtils.isEmpty(fieldPath)) {
			return;
		}
		String parentPath = StringUtils.substringBeforeLast(fieldPath, ".");
		Object target = parentPath.equals(fieldPath) ? entity : FieldValueGetter.getEntityFieldValue(entity, parentPath);
		String fieldId = StringUtils.substringAfterLast("." + fieldPath, ".");
		if (target instanceof DynamicEntity) {
			((DynamicEntity) target).putValue(fieldId, value);
		} else if (target instanceof Map) {
			((Map<String, Object>) target).put(fieldId, value);
		}
	}
}
