package com.core.cbx.action.search;

import java.io.Serializable;

/**
 * The order of a search's rows by a field: 0 ascending, 1 descending, 2 ascending with empty
 * values first, 3 ascending with them last, 4 descending with them first, 5 descending with them
 * last.
 */
public class SearchOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fieldId;
	private final int type;

	public SearchOrder(String fieldId, int type) {
		this.fieldId = fieldId;
		this.type = type;
	}

	public String getFieldId() {
		return fieldId;
	}

	public int getType() {
		return type;
	}
}
