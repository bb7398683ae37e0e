package com.core.cbx.action.search;

/**
 * Walks the parts of a search.
 */
public interface SearchNodeVisitor {

	void visit(SearchRule rule);

	void visit(SearchRelation relation);
}
