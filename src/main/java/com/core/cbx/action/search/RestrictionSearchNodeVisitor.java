package com.core.cbx.action.search;

import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a search into the restriction the data layer takes: "like" matches a field containing
 * the text.
 */
public class RestrictionSearchNodeVisitor implements SearchNodeVisitor {

	private Restriction restriction;

	@Override
	public void visit(SearchRule rule) {
		if (SearchRule.LIKE.equals(rule.getOperator())) {
			restriction = Restriction.like(rule.getFieldId(), "%" + rule.getValue() + "%");
		} else {
			restriction = Restriction.eq(rule.getFieldId(), rule.getValue());
		}
	}

	@Override
	public void visit(SearchRelation relation) {
		List<Restriction> parts = new ArrayList<Restriction>();
		for (SearchNode node : relation.getNodes()) {
			node.accept(this);
			parts.add(restriction);
		}
		restriction = Restriction.or(parts.toArray(new Restriction[parts.size()]));
	}

	/**
	 * The restriction of the search last visited.
	 */
	public Restriction getRestriction() {
		return restriction;
	}
}
