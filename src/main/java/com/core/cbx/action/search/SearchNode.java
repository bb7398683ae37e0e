package com.core.cbx.action.search;

import java.io.Serializable;

/**
 * A part of a search: a rule on one field, or a relation of parts.
 */
public interface SearchNode extends Serializable {

	void accept(SearchNodeVisitor visitor);
}
