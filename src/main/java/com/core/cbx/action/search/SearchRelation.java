/*
 * Joins search parts under one operator, and only an "or" relation can be built, through the or
 * factory. Visitors receive the relation as a whole and walk its parts themselves.
 */
package com.core.cbx.action.search;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Parts of a search joined by "or" (any holds) or "and" (all hold).
 */
public final class SearchRelation implements SearchNode {

	private static final long serialVersionUID = 1L;

	public static final String OR = "or";

	private final String operator;
	private final List<SearchNode> nodes;

	private SearchRelation(String operator, SearchNode... nodes) {
		this.operator = operator;
		// Callers of getNodes cannot add, remove or replace parts through the returned list.
		this.nodes = Collections.unmodifiableList(Arrays.asList(nodes));
	}

	public static SearchRelation or(SearchNode... nodes) {
		return new SearchRelation(OR, nodes);
	}

	public String getOperator() {
		return operator;
	}

	public List<SearchNode> getNodes() {
		return nodes;
	}

	@Override
	public void accept(SearchNodeVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("(");
		for (SearchNode node : nodes) {
			// Before the first part the builder holds only "(", so its length of 1 suppresses the
			// separator: parts a and b give "(a or b)".
			text.append(text.length() > 1 ? " " + operator + " " : "").append(node);
		}
		return text.append(')').toString();
	}
}
