package com.core.cbx.data.search.entity;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * A condition on a field of a record: the field, an operand, an operator (11 = equals) and the
 * operand's type (2 = a static value, written by {@link #toStaticOperandStr(String)}).
 */
public class Expression implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int OPERATOR_EQ = 11;

	public static final int TYPE_STATIC = 2;

	private final String field;
	private final String operand;
	private final int operator;
	private final int type;

	public Expression(String field, String operand, int operator, int type) {
		this.field = field;
		this.operand = operand;
		this.operator = operator;
		this.type = type;
	}

	/**
	 * A value as a static operand: in single quotes, quotes inside doubled.
	 */
	public static String toStaticOperandStr(String value) {
		return "'" + StringUtils.replace(value, "'", "''") + "'";
	}

	public String getField() {
		return field;
	}

	public String getOperand() {
		return operand;
	}

	public int getOperator() {
		return operator;
	}

	public int getType() {
		return type;
	}

	/**
	 * The operand's value: a static operand without its quotes.
	 */
	public String getOperandValue() {
		if (type == TYPE_STATIC && operand != null && operand.length() >= 2 && operand.startsWith("'") && operand.endsWith("'")) {
			return StringUtils.replace(operand.substring(1, operand.length() - 1), "''", "'");
		}
		return operand;
	}

	/**
	 * Whether the record's field meets the condition (a referenced record by its id).
	 */
	public boolean matches(Map<?, ?> record) {
		Object value = record.get(field);
		if (value instanceof Map) {
			value = ((Map<?, ?>) value).get("id");
		}
		if (operator == OPERATOR_EQ) {
			return StringUtils.equals(ObjectUtils.toString(value, null), getOperandValue());
		}
		throw new UnsupportedOperationException("Operator " + operator);
	}
}
