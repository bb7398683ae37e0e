/*
 * Runs the cost sheet actions through the dispatcher against one cost template that is saved
 * before any test runs. Each quotation comes from savedVq, and the tests then load, save, update
 * or confirm its sheet and check the totals the actions compute. To see which sheets a quotation
 * lists, they read the vqCostSummarys rows of the stored quotation. The helpers build entities
 * from field and value pairs, find an element by its sequence number, and fetch a codelist entry
 * by code.
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.LoadCostSheet;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.actionContext.SaveCostSheet;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.actionContext.UpdateCostSheet;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.math.BigDecimal;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The cost sheets of quotations in HKD (unit cost 100) from a USD template of a fixed HKD 10 and
 * 10% of the subtotal: loaded new, saved, loaded again and recalculated (an element that is no
 * number is flagged); and built on saving a quoted quotation whose item's customer destination
 * asks for costs on quoting.
 */
public class CostSheetActionsTest extends ActionTestCase {

	/**
	 * Returns the first codelist entry whose code matches; get(0) throws when nothing matches, so
	 * a missing currency fails the setup rather than yielding null.
	 */
	private static DynamicEntity currency(String code) throws Exception {
		Criterion criterion = new Criterion("Codelist");
		criterion.addRestriction(Restriction.eq("code", code));
		return DynamicEntityModel.findEntities(criterion, false).get(0);
	}

	/**
	 * Reads the varargs as alternating field name and value, so ("a", 1, "b", 2) puts a=1 and b=2;
	 * an odd count throws at i + 1, and a name that is not a String throws a ClassCastException.
	 */
	private static DynamicEntity row(String entityName, Object... fieldsAndValues) throws Exception {
		DynamicEntity row = DynamicEntityModel.createDynamicEntity(entityName);
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			row.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
		}
		return row;
	}

	/**
	 * Returns the first element whose seqNo matches, or null when none does; the tests use it on a
	 * sheet that may have been recalculated, so they look elements up by sequence number and not
	 * by position.
	 */
	private static DynamicEntity element(DynamicEntity costSheet, long seqNo) {
		for (DynamicEntity element : costSheet.getEntityCollection("elements")) {
			if (element.getLong("seqNo").longValue() == seqNo) {
				return element;
			}
		}
		return null;
	}

	/**
	 * Runs once, before any test in the class, so both tests share this template and each
	 * quotation's sheet is built from its two elements.
	 */
	@BeforeClass
	public static void addCostTemplate() throws Exception {
		DynamicEntity value = row("CostTemplBasis", "description", "Value", "basisType", "VALUE");
		DynamicEntity subtotal = row("CostTemplBasis", "description", "% of Subtotal", "basisType", "SUBTOTAL");
		DynamicEntity template = DynamicEntityModel.createDefaultEntity("CostTempl");
		template.put("name", "Quotation costs");
		template.put("applyTo", "Vq");
		template.put("currency", currency("USD"));
		template.getEntityCollection("basis").add(value);
		template.getEntityCollection("basis").add(subtotal);
		Collection<DynamicEntity> elements = template.getEntityCollection("elements");
		// Element 1 is a fixed 10 in HKD on the VALUE basis; because its source currency differs
		// from the template's USD, it adds 1.28 in the first test.
		elements.add(row("CostTemplElem", "seqNo", Long.valueOf(1), "sourceType", "FIXED", "source", "Fixed",
				"basisId", value, "sourceValue", new BigDecimal("10"), "sourceCurrency", currency("HKD")));
		// Element 2 has no source currency and sits on the SUBTOTAL basis, so its 10 is read as a
		// percentage of what precedes it, giving 1.408 of 14.08.
		elements.add(row("CostTemplElem", "seqNo", Long.valueOf(2), "sourceType", "FIXED", "source", "Fixed",
				"basisId", subtotal, "sourceValue", new BigDecimal("10")));
		DynamicEntityModel.saveEntity(template);
	}

	/**
	 * Builds a quotation in HKD with unit cost 100 from NewDoc and returns the entity that SaveDoc
	 * hands back; status and item decide whether the save builds a cost sheet.
	 */
	private static DynamicEntity savedVq(String status, DynamicEntity item) throws Exception {
		DynamicEntity vq = (DynamicEntity) dispatch(new NewDoc("Vq")).getResultValue("docEntity");
		vq.putValue("openCosting", Boolean.FALSE);
		vq.putValue("currency", currency("HKD"));
		vq.putValue("unitCost", new BigDecimal("100"));
		vq.putValue("status", status);
		vq.putValue("itemId", item);
		return (DynamicEntity) dispatch(new SaveDoc(vq)).getResultValue("docEntity");
	}

	@Test
	public void aQuotationsCostSheetIsBuiltSavedAndRecalculated() throws Exception {
		DynamicEntity vq = savedVq("new", null);

		// With no sheet stored yet, LoadCostSheet builds one without saving it, so its id is null
		// and it points back to the quotation through docId.
		DynamicEntity costSheet = dispatch(new LoadCostSheet(vq)).getCostSheet();
		assertNull(costSheet.getId());
		assertEquals(vq.getId(), costSheet.getString("docId"));
		// 100 HKD at 0.128 = 12.8; + 10 HKD = 1.28; + 10% of 14.08 = 1.408
		assertEquals(0, new BigDecimal("12.8").compareTo(costSheet.getBigDecimal("baseCost")));
		// The sheet cost is the base plus both elements: 12.8 + 1.28 + 1.408 = 15.488.
		assertEquals(0, new BigDecimal("15.488").compareTo(costSheet.getBigDecimal("cost")));

		dispatch(new SaveCostSheet(vq, costSheet));
		// the quotation lists the sheet, also once the sheet is saved on its own
		dispatch(new SaveDoc(costSheet));
		// A size of 1 after two saves shows that saving the sheet again did not add a second
		// summary row.
		assertEquals(1, DynamicEntityModel.getFullEntity("Vq", vq.getId()).getEntityCollection("vqCostSummarys").size());
		// This second load finds the stored sheet rather than building a new one, since it carries
		// the saved id and both template elements.
		DynamicEntity stored = dispatch(new LoadCostSheet(vq)).getCostSheet();
		assertEquals(costSheet.getId(), stored.getId());
		assertEquals(2, stored.getEntityCollection("elements").size());

		element(stored, 1).put("sourceValue", new BigDecimal("20"));
		// The action recalculates the passed sheet in place; the assertions read stored directly,
		// with no result value. Element 1 becomes 20 HKD, so 2.56 + 10% of 15.36 = 1.536, giving
		// 16.896.
		dispatch(new UpdateCostSheet(vq, stored));
		// 12.8 + 2.56 + 10% of 15.36
		assertEquals(0, new BigDecimal("16.896").compareTo(stored.getBigDecimal("cost")));

		// A text where the element expects a number exercises the error path, and the update still
		// completes.
		element(stored, 1).put("sourceValue", "twenty");
		dispatch(new UpdateCostSheet(vq, stored));
		assertEquals(Boolean.TRUE, element(stored, 1).getBoolean("calError"));
		assertEquals(Boolean.FALSE, element(stored, 2).getBoolean("calError"));
		// Only the bad element is flagged; the sheet still gets a cost rather than losing it.
		assertNotNull(stored.getBigDecimal("cost"));

		// a sheet whose first save is Save & Confirm is calculated and listed as well
		DynamicEntity other = savedVq("new", null);
		DynamicEntity confirmed = dispatch(new LoadCostSheet(other)).getCostSheet();
		// Clearing cost and setting parentDoc means the 15.488 checked below can come only from
		// SaveAndConfirm recalculating the sheet and listing it on the quotation.
		confirmed.put("cost", null);
		confirmed.put("parentDoc", other);
		dispatch(new SaveAndConfirm(confirmed));
		Collection<DynamicEntity> listed = DynamicEntityModel.getFullEntity("Vq", other.getId()).getEntityCollection("vqCostSummarys");
		assertEquals(1, listed.size());
		assertEquals(0, new BigDecimal("15.488").compareTo(listed.iterator().next().getBigDecimal("cost")));
		assertEquals("confirmed", listed.iterator().next().getString("editingStatus"));
	}

	@Test
	public void savingAQuotedQuotationBuildsTheCostSheetOfTheItemsCustomerDestination() throws Exception {
		DynamicEntity item = DynamicEntityModel.saveEntity(DynamicEntityModel.createDefaultEntity("Item"));
		// A customer destination of the item that asks for costs on quoting but not on confirming
		// to buy.
		DynamicEntityModel.saveEntity(row("ItemCustFinalDest", "itemId", item, "calCostOnQuoted", Boolean.TRUE,
				"calCostOnConfirmedToBuy", Boolean.FALSE));
		// Saving the quotation with status quoted builds and stores a sheet, listed on the
		// quotation with both template elements.
		DynamicEntity vq = savedVq("quoted", item);
		Collection<DynamicEntity> costSheets = DynamicEntityModel.getFullEntity("Vq", vq.getId())
				.getEntityCollection("vqCostSummarys");
		assertEquals(1, costSheets.size());
		DynamicEntity costSheet = costSheets.iterator().next();
		assertEquals(vq.getId(), costSheet.getString("docId"));
		assertEquals(2, costSheet.getEntityCollection("elements").size());

		// The same item with status new gets no sheet, so the status, not the item alone, triggers
		// the build.
		vq = savedVq("new", item);
		assertEquals(0, DynamicEntityModel.getFullEntity("Vq", vq.getId()).getEntityCollection("vqCostSummarys").size());
	}
}
