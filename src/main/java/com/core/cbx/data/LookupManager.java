package com.core.cbx.data;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads values from the rows (Lookup records) of the latest lookup books (LookupBook records) of
 * a name, such as the exchange rates of "CCY_EXCHANGE_RATE". Rows marked disabled ("Not
 * Available") are not read.
 */
public final class LookupManager {

	private LookupManager() {
	}

	/**
	 * The number in the field of the first available row that meets the restriction, or null.
	 */
	public static Number lookupNumber(String lookupBookName, String valueField, Restriction restriction)
			throws DataException {
		return lookupNumber(lookupBookName, valueField, restriction, null);
	}

	/**
	 * The number in the field of the first available row that meets the restriction, or the
	 * default when no row or no number is found.
	 */
	public static Number lookupNumber(String lookupBookName, String valueField, Restriction restriction,
			Number defaultValue) throws DataException {
		Criterion books = new Criterion("LookupBook");
		books.addRestriction(Restriction.eq("name", lookupBookName));
		books.addRestriction(Restriction.eq(EntityConstants.IS_LATEST, Boolean.TRUE));
		List<Object> bookIds = new ArrayList<Object>();
		for (DynamicEntity book : DynamicEntityModel.findEntities(books, false)) {
			bookIds.add(book.getId());
		}
		Criterion rows = new Criterion("Lookup");
		rows.addRestriction(Restriction.in(EntityConstants.PARENT_ID, bookIds.toArray()));
		rows.addRestriction(Restriction.or(Restriction.isNull("disabled"), Restriction.eq("disabled", Boolean.FALSE)));
		if (restriction != null) {
			rows.addRestriction(restriction);
		}
		DynamicEntity row = DynamicEntityModel.findUniqueBy(rows, false);
		Number value = row == null ? null : row.getBigDecimal(valueField);
		return value == null ? defaultValue : value;
	}
}
