package com.core.cbx.action.search;

import java.util.List;

/**
 * The token of a search of a view: the text that names it (view, fields, conditions), the key
 * its result is kept under.
 */
public class SearchTokenParser {

	private final String viewId;
	private final List<String> fieldIds;
	private final SearchNode searchNode;

	public SearchTokenParser(String viewId, List<String> fieldIds, SearchNode searchNode) {
		this.viewId = viewId;
		this.fieldIds = fieldIds;
		this.searchNode = searchNode;
	}

	public String parse() {
		return viewId + "|" + fieldIds + "|" + searchNode;
	}
}
