package com.core.cbx.cpm;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Works out a date of a critical path (e.g. a template's anchor date) for a document. The
 * expression is a field path, or "class=&lt;resolver class&gt;&amp;key=value..." naming a resolver
 * with its params; the level is the level of the document the path starts from.
 */
public abstract class CpmExpressionResolver {

	public static final String PARAM_REF_DOC = "refDoc";

	private final String expression;
	private final String level;
	private final Map<String, Object> params = new HashMap<String, Object>();

	public CpmExpressionResolver(String expression, String level) {
		this.expression = expression;
		this.level = level;
		if (StringUtils.startsWith(expression, "class")) {
			for (String item : StringUtils.split(expression, "&")) {
				params.put(StringUtils.substringBefore(item, "=").trim(), StringUtils.substringAfter(item, "=").trim());
			}
		}
	}

	/**
	 * The value for the document.
	 */
	public Object getValue(DynamicEntity refDoc) {
		params.put(PARAM_REF_DOC, refDoc);
		return resolve();
	}

	/**
	 * The field path the value is read from, starting with "entity." or the level.
	 */
	public String getProperty() {
		return resolveFieldPath();
	}

	protected String getExpression() {
		return expression;
	}

	protected String getLevel() {
		return level;
	}

	/**
	 * The params of the expression, and the document as {@value #PARAM_REF_DOC}.
	 */
	protected Map<String, Object> getParams() {
		return params;
	}

	protected abstract Object resolve();

	protected abstract String resolveFieldPath();
}
