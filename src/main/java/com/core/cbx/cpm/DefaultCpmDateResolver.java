package com.core.cbx.cpm;

import com.core.cbx.data.entity.DynamicEntity;

import org.apache.commons.lang.StringUtils;

/**
 * Reads the date at the field path of the expression: after its first part (the level or
 * "entity"), the path goes from the document through its references.
 */
public class DefaultCpmDateResolver extends CpmExpressionResolver {

	public DefaultCpmDateResolver(String expression, String level) {
		super(expression, level);
	}

	@Override
	protected Object resolve() {
		Object value = getParams().get(PARAM_REF_DOC);
		for (String fieldId : StringUtils.split(StringUtils.substringAfter(resolveFieldPath(), "."), '.')) {
			if (!(value instanceof DynamicEntity)) {
				return null;
			}
			value = ((DynamicEntity) value).get(fieldId);
		}
		return value;
	}

	@Override
	protected String resolveFieldPath() {
		return StringUtils.trimToEmpty(getExpression());
	}
}
