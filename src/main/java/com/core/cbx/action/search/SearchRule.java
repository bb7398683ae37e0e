/*
 * A condition on one field with operator "like" or "eq". It can be built only through the two
 * factories, because the constructor is private. Visitors are sent to visit(SearchRule).
 */
package com.core.cbx.action.search;

/**
 * A condition on one field of a search: the field is like (contains) or equal to a text.
 */
public final class SearchRule implements SearchNode {

	private static final long serialVersionUID = 1L;

	public static final String LIKE = "like";
	public static final String EQ = "eq";

	private final String fieldId;
	private final String operator;
	private final String value;

	private SearchRule(String fieldId, String operator, String value) {
		this.fieldId = fieldId;
		this.operator = operator;
		this.value = value;
	}

	/**
	 * RestrictionSearchNodeVisitor wraps the value in % signs for this operator, so like("name",
	 * "ab") matches any name that contains ab.
	 */
	public static SearchRule like(String fieldId, String value) {
		return new SearchRule(fieldId, LIKE, value);
	}

	public static SearchRule eq(String fieldId, String value) {
		return new SearchRule(fieldId, EQ, value);
	}

	public String getFieldId() {
		return fieldId;
	}

	public String getOperator() {
		return operator;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void accept(SearchNodeVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String toString() {
		// Renders like("name", "ab") as name like 'ab'; a null value shows as 'null'.
		return fieldId + " " + operator + " '" + value + "'";
	}
}
