/*
 * Describes how a query sorts on one field. The private constructor leaves the six factory methods
 * as the only way to build one, each fixing the direction and where nulls go.
 */
package com.core.cbx.data.search;

/**
 * The sort order of a query on one field.
 */
public class Order {

	private final String fieldId;
	private final boolean ascending;
	/**
	 * Holds only "FIRST", "LAST" or null, because the factory methods pass no other value.
	 */
	private final String nulls;

	private Order(String fieldId, boolean ascending, String nulls) {
		this.fieldId = fieldId;
		this.ascending = ascending;
		this.nulls = nulls;
	}

	public static Order asc(String fieldId) {
		return new Order(fieldId, true, null);
	}

	public static Order desc(String fieldId) {
		return new Order(fieldId, false, null);
	}

	public static Order ascNullsFirst(String fieldId) {
		return new Order(fieldId, true, "FIRST");
	}

	public static Order ascNullsLast(String fieldId) {
		return new Order(fieldId, true, "LAST");
	}

	public static Order descNullsFirst(String fieldId) {
		return new Order(fieldId, false, "FIRST");
	}

	public static Order descNullsLast(String fieldId) {
		return new Order(fieldId, false, "LAST");
	}

	public String getFieldId() {
		return fieldId;
	}

	public boolean isAscending() {
		return ascending;
	}

	/**
	 * "FIRST", "LAST", or null for the database's default.
	 */
	public String getNulls() {
		return nulls;
	}
}
