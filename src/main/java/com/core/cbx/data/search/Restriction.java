package com.core.cbx.data.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.core.cbx.data.exception.DataException;

/**
 * A condition on the fields of a record: a comparison of one field, or several conditions joined
 * by AND or OR.
 */
public class Restriction {

	private final String operator;
	private final String fieldId;
	private final List<Object> values;
	private final List<Restriction> restrictions;

	private Restriction(String operator, String fieldId, List<Object> values, List<Restriction> restrictions) {
		this.operator = operator;
		this.fieldId = fieldId;
		this.values = values;
		this.restrictions = restrictions;
	}

	private static Restriction compare(String operator, String fieldId, Object value) {
		return new Restriction(operator, fieldId, Collections.singletonList(value), null);
	}

	public static Restriction eq(String fieldId, Object value) {
		return compare("=", fieldId, value);
	}

	public static Restriction ne(String fieldId, Object value) {
		return compare("<>", fieldId, value);
	}

	public static Restriction lt(String fieldId, Object value) {
		return compare("<", fieldId, value);
	}

	public static Restriction le(String fieldId, Object value) throws DataException {
		return compare("<=", fieldId, value);
	}

	public static Restriction gt(String fieldId, Object value) throws DataException {
		return compare(">", fieldId, value);
	}

	public static Restriction ge(String fieldId, Object value) {
		return compare(">=", fieldId, value);
	}

	/**
	 * The field matches a pattern in which * and % stand for any text.
	 */
	public static Restriction like(String fieldId, String pattern) {
		return compare("LIKE", fieldId, pattern == null ? null : pattern.replace('*', '%'));
	}

	public static Restriction in(String fieldId, Object[] values) {
		return new Restriction("IN", fieldId, Arrays.asList(values), null);
	}

	public static Restriction isNull(String fieldId) {
		return new Restriction("IS NULL", fieldId, Collections.emptyList(), null);
	}

	public static Restriction isNotNull(String fieldId) {
		return new Restriction("IS NOT NULL", fieldId, Collections.emptyList(), null);
	}

	public static Restriction and(Restriction... restrictions) throws DataException {
		return new Restriction("AND", null, null, new ArrayList<Restriction>(Arrays.asList(restrictions)));
	}

	public static Restriction or(Restriction... restrictions) {
		return new Restriction("OR", null, null, new ArrayList<Restriction>(Arrays.asList(restrictions)));
	}

	/**
	 * "=", "&lt;&gt;", "&lt;", "&lt;=", "&gt;", "&gt;=", "LIKE", "IN", "IS NULL", "IS NOT NULL",
	 * "AND" or "OR".
	 */
	public String getOperator() {
		return operator;
	}

	public String getFieldId() {
		return fieldId;
	}

	public List<Object> getValues() {
		return values;
	}

	/**
	 * The joined conditions of AND and OR.
	 */
	public List<Restriction> getRestrictions() {
		return restrictions;
	}
}
