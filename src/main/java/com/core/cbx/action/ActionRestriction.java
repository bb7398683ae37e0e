/*
 * Wraps a data-layer Restriction so that a context can carry a condition on listed records. The
 * static factories build equality, membership and conjunction conditions, and toRestriction hands
 * the wrapped condition to the data layer.
 */
package com.core.cbx.action;

import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Restriction;

import java.io.Serializable;

/**
 * A condition on the records an action lists, as a context carries it.
 */
public final class ActionRestriction implements Serializable {

	private static final long serialVersionUID = 1L;

	private final transient Restriction restriction;

	private ActionRestriction(Restriction restriction) {
		this.restriction = restriction;
	}

	public static ActionRestriction eq(String fieldId, Object value) {
		return new ActionRestriction(Restriction.eq(fieldId, value));
	}

	public static ActionRestriction in(String fieldId, Object[] values) {
		return new ActionRestriction(Restriction.in(fieldId, values));
	}

	/**
	 * Unwraps each part, in order, into an array and joins them with Restriction.and. A
	 * DataException from the join is rethrown unchecked, so callers handle no checked exception.
	 */
	public static ActionRestriction and(ActionRestriction... restrictions) {
		Restriction[] parts = new Restriction[restrictions.length];
		for (int i = 0; i < restrictions.length; i++) {
			parts[i] = restrictions[i].restriction;
		}
		try {
			return new ActionRestriction(Restriction.and(parts));
		} catch (DataException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * The condition as the data layer takes it.
	 */
	public Restriction toRestriction() {
		return restriction;
	}
}
