/*
 * Before the tests, stores two books with the same name: an older one marked not latest with a USD
 * to HKD rate of 7.70, and a newer one with 7.80 plus a disabled EUR row. Rates are then read by
 * matching the from and to currency columns.
 */
package com.core.cbx.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.startup.WebStartUp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class LookupManagerTest {

	private static final String BOOK = "TEST_EXCHANGE_RATE";

	@BeforeClass
	public static void storeLookupBook() throws Exception {
		WebStartUp.run();
		DynamicEntity oldBook = DynamicEntityModel.createDefaultEntity("LookupBook");
		oldBook.put("name", BOOK);
		oldBook.put("isLatest", Boolean.FALSE);
		// The older book is flagged not latest, so its 7.70 must never be returned.
		oldBook.put("lookups", rows(row("USD", "HKD", "7.70", null)));
		DynamicEntityModel.saveEntity(oldBook);
		DynamicEntity book = DynamicEntityModel.createDefaultEntity("LookupBook");
		book.put("name", BOOK);
		// The newer book leaves isLatest unset, yet the test expects it to be the book that is
		// read; only the EUR row is disabled, and the USD row's disabled is null.
		book.put("lookups", rows(row("USD", "HKD", "7.80", null), row("EUR", "HKD", "9.00", Boolean.TRUE)));
		DynamicEntityModel.saveEntity(book);
	}

	@Test
	public void readsTheLatestBookAndSkipsRowsNotAvailable() throws Exception {
		// The expected 7.8 is compared with compareTo, so the stored 7.80 matches regardless of
		// scale.
		assertEquals(0, new BigDecimal("7.8").compareTo(
				(BigDecimal) LookupManager.lookupNumber(BOOK, "custDecimal1", rate("USD", "HKD"))));
		// The EUR row exists but is disabled, so the lookup gives null.
		assertNull(LookupManager.lookupNumber(BOOK, "custDecimal1", rate("EUR", "HKD")));
		// There is no GBP row at all, so the fourth argument comes back as the default.
		assertEquals(BigDecimal.ONE, LookupManager.lookupNumber(BOOK, "custDecimal1", rate("GBP", "HKD"), BigDecimal.ONE));
	}

	private static Restriction rate(String from, String to) throws Exception {
		// custText1 holds the from currency and custText2 the to currency, and both must match.
		return Restriction.and(Restriction.eq("custText1", from), Restriction.eq("custText2", to));
	}

	private static List<DynamicEntity> rows(DynamicEntity... rows) {
		return new ArrayList<DynamicEntity>(Arrays.asList(rows));
	}

	private static DynamicEntity row(String from, String to, String rate, Boolean disabled) throws Exception {
		// Lookup rows are made with createDynamicEntity and saved only through the book that holds
		// them.
		DynamicEntity row = DynamicEntityModel.createDynamicEntity("Lookup");
		row.put("custText1", from);
		row.put("custText2", to);
		row.put("custDecimal1", new BigDecimal(rate));
		row.put("disabled", disabled);
		return row;
	}
}
