/*
 * Runs the sourcing actions (quotations, briefs, items, RFQs, projects, specs and hierarchy types)
 * through their toolbars, grids and popups in a browser, and checks what was stored through
 * `DynamicEntityModel`. Before each test, `newCode` makes a fresh code; each test saves its own
 * records directly with `newRecord`, using the code or the code plus a letter as reference
 * numbers. `open` then searches a view for the code and opens the matching document. The stored
 * results are read back with `waitUntil` or `await` polls rather than single reads, because the
 * browser's actions finish on their own schedule. Poll lambdas catch exceptions and return false,
 * so a failed lookup counts as "not yet".
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.interactions.WheelInput;
import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * The sourcing actions run from the toolbars, grids and popups of their forms.
 */
public class SourcingActionsUiTest extends UiTestCase {

	/**
	 * Static, so the count keeps growing across the new instance JUnit makes for each test.
	 */
	private static int seq;

	private String code;

	@Before
	public void newCode() {
		// For example, a clock ending in 12345 ms and a third test give "SAU123453"; the clock
		// part varies between runs, and `seq` separates the tests within one run.
		code = "SAU" + System.currentTimeMillis() % 100000 + (++seq);
	}

	/**
	 * `values` holds alternating field names and values; an odd count makes `values[i + 1]` go out
	 * of bounds. `isLatest` is set after the pairs, so a passed value for it is overwritten.
	 * Returns the entity that `saveEntity` gives back.
	 */
	private static DynamicEntity newRecord(String entity, Object... values) throws Exception {
		DynamicEntity e = DynamicEntityModel.createDefaultEntity(entity);
		for (int i = 0; i < values.length; i += 2) {
			e.put((String) values[i], values[i + 1]);
		}
		e.put("isLatest", Boolean.TRUE);
		return DynamicEntityModel.saveEntity(e);
	}

	/**
	 * Opens the document of the code from the view.
	 */
	private void open(String view) {
		driver.get(server.getUrl());
		closeMessages();
		clickText(view);
		WebElement search = waitFor(By.cssSelector("input.cbx-simple-search"));
		// the search draws the rows listed before it anew: a row of the code listed already is
		// clicked only once the search has drawn it
		List<WebElement> listed = rows("cbx-searchview-grid");
		search.sendKeys(code);
		click(By.cssSelector(".cbx-simple-search-btn"));
		// An empty grid has no earlier row that could go stale, so there is nothing to wait for.
		if (!listed.isEmpty()) {
			waitUntil(ExpectedConditions.stalenessOf(listed.get(0)));
		}
		// Exactly one row, holding the code, must be listed before the link is clicked.
		waitUntil(d -> rows("cbx-searchview-grid").size() == 1 && rows("cbx-searchview-grid").get(0).getText().contains(code));
		// The click is retried until it succeeds; any runtime exception, such as a missing or
		// stale link, only means "try again".
		waitUntil(d -> {
			try {
				d.findElement(By.xpath("//a[normalize-space(.)='" + code + "']")).click();
				return true;
			} catch (RuntimeException e) {
				return false;
			}
		});
		// Waits until the document's form is shown, then clears any messages it raised.
		waitFor(By.cssSelector(".cbx-form"));
		closeMessages();
	}

	/**
	 * Reads the stored status of the record with this `refNo`.
	 */
	private String status(String entity, String refNo) throws Exception {
		return DynamicEntityModel.findUniqueEntityBy(entity, "refNo", refNo, false).getString("status");
	}

	/**
	 * Looks up the modal window again on each call, so it always returns the modal that is open at
	 * that moment.
	 */
	private static WebElement popup() {
		return waitFor(By.cssSelector(".z-window-modal"));
	}

	private static void addRow() {
		// Clicks the first Add menu item found inside a form section.
		click(By.xpath("//div[contains(@class,'cbx-section')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']"));
	}

	@Test
	public void quotationIsShortlistedConfirmedAndDeclined() throws Exception {
		// The brief starts as "new". Shortlisting the quotation must set its `shortListed` flag
		// and also mark the brief "shortlisted".
		DynamicEntity brief = newRecord("Brief", "refNo", code + "B", "briefNo", code + "B", "status", "new");
		newRecord("Vq", "refNo", code, "vqNo", code, "status", "draft", "briefId", brief);
		open("Quotations");
		toolbar("Shortlist");
		assertTrue(closeMessage().contains("The quotation is shortlisted."));
		assertEquals(Boolean.TRUE, DynamicEntityModel.findUniqueEntityBy("Vq", "refNo", code, false).getBoolean("shortListed"));
		assertEquals("shortlisted", status("Brief", code + "B"));
		// The actions run one after another on the same open form, and the stored status is
		// checked after each.
		toolbar("Confirm To Buy");
		closeMessage();
		assertEquals("confirmedToBuy", status("Vq", code));
		toolbar("Decline");
		closeMessage();
		assertEquals("declinedToResponse", status("Vq", code));
	}

	@Test
	public void quotationIsQuotedAndRejectedToBuy() throws Exception {
		newRecord("Vq", "refNo", code, "vqNo", code, "status", "draft");
		open("Quotations");
		toolbar("Quoted");
		// The header must show "quoted" before the next action is clicked.
		waitUntil(d -> d.findElement(By.cssSelector(".cbx-form-header")).getText().contains("quoted"));
		toolbar("Reject To Buy");
		assertTrue(closeMessage().contains("The quotation is rejected to buy."));
		assertEquals("rejectedToBuy", status("Vq", code));
	}

	@Test
	public void costElementConfirmClosesTheCostBreakdownPopupNotTheForm() throws Exception {
		// `openCosting` and a USD currency are set, so the quotation's cost breakdown can be
		// edited.
		newRecord("Vq", "refNo", code, "vqNo", code, "status", "draft", "openCosting", Boolean.TRUE, "currency",
				DynamicEntityModel.findUniqueEntityBy("Codelist", "code", "USD", false));
		open("Quotations");
		toolbar("Edit");
		// In edit mode, the form's toolbar has no "Cost Element Confirm"; that button belongs only
		// to the breakdown popup.
		assertTrue(driver.findElements(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[normalize-space(.)='Cost Element Confirm']")).isEmpty());
		toolbar("Cost Breakdown");
		// on the empty breakdown, a row added to each grid is seen and typed into at once
		List<WebElement> grids = popup().findElements(By.cssSelector(".z-grid"));
		// The loop fills the popup's first three grids in order: the i-th Add button adds a row to
		// the i-th grid, and that grid's body must be at least one row tall.
		for (int i = 0; i < 3; i++) {
			popup().findElements(By.xpath(".//button[normalize-space(.)='Add']")).get(i).click();
			WebElement g = grids.get(i);
			waitUntil(d -> !g.findElements(By.cssSelector("tr.z-row")).isEmpty());
			WebElement row = g.findElement(By.cssSelector("tr.z-row"));
			assertTrue(g.findElement(By.cssSelector(".z-grid-body")).getSize().height >= row.getSize().height);
			cell(g, 0, "Description").findElement(By.tagName("input")).sendKeys("Row " + i);
		}
		// the component rows' currency lists the codes the form's grids list, and every button
		// can be scrolled to with the mouse wheel; a grid drawn anew is found again
		IntFunction<WebElement> grid = i -> popup().findElements(By.cssSelector(".z-grid")).get(i);
		// `textContent` is read because `getText` returns only visible text, and the combo's items
		// are not shown until it opens.
		waitUntil(d -> cell(grid.apply(0), 0, "Currency").findElements(By.cssSelector(".z-comboitem")).stream()
				.anyMatch(i -> i.getAttribute("textContent").contains("Euro")));
		// an other charge's basis is picked by name; a percent of the unit cost (a component of
		// 8.75) takes no currency and comes to 0.875
		retried(() -> cell(grid.apply(0), 0, "Consumption").findElement(By.tagName("input")).sendKeys("1\t"));
		retried(() -> cell(grid.apply(0), 0, "Unit Cost").findElement(By.tagName("input")).sendKeys("8.75\t"));
		// Uses the two-argument `pick`, which takes a supplier so the cell is looked up again on
		// each attempt.
		pick(() -> cell(grid.apply(0), 0, "Currency"), "US Dollar");
		pick(() -> cell(grid.apply(2), 0, "Basis"), "% of Unit Cost");
		// Once the basis is a percent of the unit cost, the charge's currency cell has no input.
		waitUntil(d -> cell(grid.apply(2), 0, "Currency").findElements(By.tagName("input")).isEmpty());
		retried(() -> cell(grid.apply(2), 0, "Rate").findElement(By.tagName("input")).sendKeys("10\t"));
		popup().findElement(By.xpath(".//button[normalize-space(.)='Recalculate']")).click();
		// A rate of 10 on a unit cost of 8.75 gives 8.75 × 10 / 100 = 0.875. The check uses
		// `startsWith`, so a longer display such as "0.8750" also passes.
		waitUntil(d -> cell(grid.apply(2), 0, "Calculated Cost").findElement(By.tagName("input")).getAttribute("value").startsWith("0.875"));
		// For each popup button, the wheel scrolls 2000 px over the first grid. The script then
		// finds the topmost element at the button's centre and checks that its nearest button is
		// this one, so the button is neither covered nor out of reach.
		for (WebElement button : popup().findElements(By.cssSelector(".cbx-popup-buttons button"))) {
			new Actions(driver).scrollFromOrigin(WheelInput.ScrollOrigin.fromElement(grid.apply(0)), 0, 2000).perform();
			assertEquals(button.getText(), button, ((JavascriptExecutor) driver).executeScript("var r = arguments[0].getBoundingClientRect();"
					+ " return document.elementFromPoint(r.left + r.width / 2, r.top + r.height / 2).closest('button');", button));
		}
		popup().findElement(By.xpath(".//button[normalize-space(.)='Cost Element Confirm']")).click();
		// Confirming closes only the popup and raises no message box; the form stays open and is
		// saved next.
		waitGone(By.cssSelector(".z-window-modal"));
		assertTrue(driver.findElements(By.cssSelector(".z-messagebox-window")).isEmpty());
		toolbar("Save");
		closeMessage();
		DynamicEntity charge = DynamicEntityModel.findUniqueEntityBy("Vq", "refNo", code, true).getEntityCollection("vqOtherCharges")
				.iterator().next();
		// The stored basis is the code "%_UNITCOST", while the grids show the label "% of Unit
		// Cost".
		assertEquals("%_UNITCOST", charge.getString("basis"));
		// `compareTo` ignores scale, so a stored 0.8750 still equals 0.875; `equals` would not.
		assertEquals(0, new BigDecimal("0.875").compareTo(charge.getBigDecimal("calculatedCost")));
		// the form's own grid names the basis too and keeps the percent charge's currency read-only
		waitUntil(d -> "% of Unit Cost".equals(cell("Vq Other Charges", 0, "Basis").findElement(By.tagName("input")).getAttribute("value")));
		assertTrue(cell("Vq Other Charges", 0, "Currency").findElements(By.tagName("input")).isEmpty());
	}

	@Test
	public void itemOpensAQuotationAndIsMarkedAsConcept() throws Exception {
		newRecord("Item", "refNo", code, "itemNo", code);
		open("Items");
		toolbar("Add Quotation");
		// "Add Quotation" opens a popup whose text starts with "Quotation"; it is dismissed before
		// the next toolbar action.
		assertTrue(popup().getText().startsWith("Quotation"));
		closeMessages();
		toolbar("Mark As Concept");
		assertTrue(closeMessage().contains("The item is marked as concept."));
		assertEquals("concept", status("Item", code));
	}

	@Test
	public void itemLinksItsSpecAndItsQuotations() throws Exception {
		DynamicEntity spec = newRecord("Spec", "refNo", code + "S", "specAlias", code + "S");
		DynamicEntity item = newRecord("Item", "refNo", code, "itemNo", code, "specId", spec);
		newRecord("Vq", "refNo", code + "Q", "vqNo", code + "Q", "status", "draft", "itemId", item);
		driver.get(server.getUrl());
		closeMessages();
		clickText("Items");
		waitFor(By.cssSelector("input.cbx-simple-search")).sendKeys(code);
		click(By.cssSelector(".cbx-simple-search-btn"));
		// In the Items search grid, the spec's link opens a popup that names the spec. `open` then
		// reloads the page, which drops that popup, and reopens the item to follow its quotation
		// link.
		click(By.xpath("//*[contains(@class,'cbx-searchview-grid')]//a[normalize-space(.)='" + code + "S" + "']"));
		waitUntil(d -> popup().getText().contains(code + "S"));
		open("Items");
		click(By.xpath("//a[normalize-space(.)='" + code + "Q']"));
		waitUntil(d -> popup().getText().startsWith("Quotation") && popup().getText().contains(code + "Q"));
	}

	@Test
	public void itemNewSpecIsItsDefaultSpecNamingTheItem() throws Exception {
		DynamicEntity item = newRecord("Item", "refNo", code, "itemNo", code);
		open("Items");
		toolbar("Edit");
		click(By.xpath("//a[normalize-space(.)='New Spec']"));
		popup().findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']")).click();
		// The spec is saved from the popup, so it is polled by `itemId`; it must copy the item's
		// number and be marked default.
		DynamicEntity spec = await(() -> DynamicEntityModel.findUniqueEntityBy("Spec", "itemId", item.getId(), false));
		assertEquals(code, spec.getString("itemNo"));
		assertTrue(spec.getBoolean("isDefault"));
	}

	@Test
	public void briefItemPickedGivesItsNumberAndDescription() throws Exception {
		newRecord("Item", "refNo", code, "itemNo", code, "itemDesc", "Desc " + code);
		newDocument("Briefs", "Brief No");
		toolbar("Items");
		WebElement popup = popup();
		waitUntil(d -> popup.getText().contains(code));
		List<WebElement> cells = popup.findElements(By.xpath(".//tr[contains(@class,'z-row')][contains(.,'" + code + "')]/td"));
		// Clicks the last cell of the row that shows the code; the brief form must then hold the
		// item's number and description.
		cells.get(cells.size() - 1).click();
		waitUntil(d -> code.equals(d.findElement(fieldInput("Item No")).getAttribute("value"))
				&& d.findElement(By.cssSelector(".cbx-form")).getText().contains("Desc " + code));
	}

	@Test
	public void briefIsSetShortlisted() throws Exception {
		newRecord("Brief", "refNo", code, "briefNo", code, "status", "new");
		open("Briefs");
		toolbar("Set Shortlisted");
		waitUntil(d -> {
			try {
				return "shortlisted".equals(status("Brief", code));
			} catch (Exception e) {
				return false;
			}
		});
	}

	/**
	 * A saved RFQ, numbered by the code, with one line of the brief.
	 */
	private DynamicEntity newRfqOfBrief(DynamicEntity brief) throws Exception {
		// The RFQ is first saved by `newRecord`, then given its line and saved again; `List.of`
		// alone is immutable, so the line is wrapped in an `ArrayList`.
		DynamicEntity rfq = newRecord("Rfq", "refNo", code, "rfqNo", code);
		DynamicEntity line = DynamicEntityModel.createDefaultEntity("RfqItem");
		line.put("briefId", brief);
		rfq.put("rfqItem", new ArrayList<DynamicEntity>(List.of(line)));
		rfq.setModifiedEntity();
		return DynamicEntityModel.saveEntity(rfq);
	}

	@Test
	public void quotationIsRemovedFromTheShortlistInTheRfqQuotesPopup() throws Exception {
		DynamicEntity brief = newRecord("Brief", "refNo", code + "B", "briefNo", code + "B");
		DynamicEntity rfq = newRfqOfBrief(brief);
		newRecord("Vq", "refNo", code + "V", "vqNo", code + "V", "briefId", brief, "rfqId", rfq, "shortListed", Boolean.TRUE);
		open("RFQs");
		toolbar("View Quotes");
		WebElement popup = popup();
		// The popup lists the RFQ's single shortlisted quotation; removing it must clear the
		// stored flag.
		waitUntil(d -> popup.findElements(By.cssSelector("tr.z-row")).size() == 1);
		tick(popup.findElement(By.cssSelector("tr.z-row")));
		popup.findElement(By.xpath(".//button[normalize-space(.)='Remove Shortlist']")).click();
		assertTrue(closeMessage().contains("Remove from shortlist: done."));
		assertEquals(Boolean.FALSE, DynamicEntityModel.findUniqueEntityBy("Vq", "refNo", code + "V", false).getBoolean("shortListed"));
	}

	@Test
	public void quotesPopupConfirmsOnlyQuotedRowsRejectsToBuyAndComparesWithRowCaptions() throws Exception {
		DynamicEntity brief = newRecord("Brief", "refNo", code + "B", "briefNo", code + "B");
		DynamicEntity rfq = newRfqOfBrief(brief);
		// Four quotations of the RFQ: R already rejected to buy; A, C and D quoted.
		for (String[] v : new String[][] { { "R", "rejectedToBuy" }, { "A", "quoted" }, { "C", "quoted" }, { "D", "quoted" } }) {
			newRecord("Vq", "refNo", code + v[0], "vqNo", code + v[0], "status", v[1], "briefId", brief, "rfqId", rfq);
		}
		open("RFQs");
		toolbar("View Quotes");
		WebElement popup = popup();
		waitUntil(d -> popup.findElements(By.cssSelector("tr.z-row")).size() == 4);
		// Confirming a selection that includes the rejected R is refused, and R's status stays as
		// it was.
		tick(quoteRow(popup, code + "R"));
		popup.findElement(By.xpath(".//button[normalize-space(.)='Confirm to Buy']")).click();
		assertTrue(closeMessage().contains("All selected quotations must be quoted."));
		assertEquals("rejectedToBuy", status("Vq", code + "R"));
		tick(quoteRow(popup, code + "R"));
		tick(quoteRow(popup, code + "A"));
		popup.findElement(By.xpath(".//button[normalize-space(.)='Reject To Buy']")).click();
		assertTrue(closeMessage().contains("Reject to buy: done."));
		assertEquals("rejectedToBuy", status("Vq", code + "A"));
		// After the reject, every checkbox in the popup must be unticked before C and D are ticked
		// for Compare; the compare view is recognized by its "Unit Cost" label.
		waitUntil(d -> popup.findElements(By.cssSelector("tr.z-row .z-checkbox input:checked")).isEmpty());
		tick(quoteRow(popup, code + "C"));
		tick(quoteRow(popup, code + "D"));
		popup.findElement(By.xpath(".//button[normalize-space(.)='Compare']")).click();
		waitFor(By.xpath("//span[contains(@class,'z-label') and normalize-space(.)='Unit Cost']"));
	}

	/**
	 * The row of the popup grid showing the quotation's reference.
	 */
	private static WebElement quoteRow(WebElement popup, String refNo) {
		// Also matches on input values, because `getText` does not include the text inside input
		// fields. `get` throws if no row matches.
		return popup.findElements(By.cssSelector("tr.z-row")).stream().filter(r -> r.getText().contains(refNo)
				|| r.findElements(By.cssSelector("input")).stream().anyMatch(in -> refNo.equals(in.getAttribute("value"))))
				.findFirst().get();
	}

	@Test
	public void rfqLinePicksABriefOfItsItem() throws Exception {
		// Brief B belongs to the line's item and brief X does not, so the line's brief picker must
		// list B and leave out X.
		DynamicEntity item = newRecord("Item", "refNo", code + "I", "itemNo", code + "I");
		DynamicEntity brief = newRecord("Brief", "refNo", code + "B", "briefNo", code + "B", "itemId", item);
		newRecord("Brief", "refNo", code + "X", "briefNo", code + "X");
		DynamicEntity rfq = DynamicEntityModel.createDefaultEntity("Rfq");
		rfq.put("refNo", code);
		rfq.put("rfqNo", code);
		rfq.put("isLatest", Boolean.TRUE);
		DynamicEntity line = DynamicEntityModel.createDefaultEntity("RfqItem");
		line.put("itemId", item);
		rfq.getEntityCollection("rfqItem").add(line);
		DynamicEntityModel.saveEntity(rfq);
		open("RFQs");
		toolbar("Edit");
		waitFor(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']"));
		click(By.xpath("//div[contains(@class,'cbx-section')]//button[normalize-space(.)='Brief']"));
		WebElement popup = popup();
		// Clicks the third cell of B's row to pick it.
		By row = By.xpath(".//tr[contains(@class,'z-row')][contains(.,'" + code + "B')]//td[3]");
		waitUntil(d -> !popup.findElements(row).isEmpty());
		assertTrue(!popup.getText().contains(code + "X"));
		popup.findElement(row).click();
		waitGone(By.cssSelector(".z-window-modal"));
		toolbar("Save");
		waitUntil(d -> {
			try {
				DynamicEntity l = DynamicEntityModel.findUniqueEntityBy("Rfq", "refNo", code, true).getEntityCollection("rfqItem").iterator().next();
				// The stored line's `briefId` must be brief B.
				return l.getEntity("briefId") != null && brief.getId().equals(l.getEntity("briefId").getId());
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void rfqPicksVendorsOnceEach() throws Exception {
		newRecord("Rfq", "refNo", code, "rfqNo", code);
		newRecord("Vendor", "refNo", code + "A", "vendorCode", code + "A", "businessName", "Vendor " + code + "A");
		newRecord("Vendor", "refNo", code + "B", "vendorCode", code + "B", "businessName", "Vendor " + code + "B");
		open("RFQs");
		toolbar("Edit");
		// Both vendors are picked twice; the grid must still hold two rows, and two stored vendor
		// rows, so a vendor already listed is not added again.
		for (int pick = 0; pick < 2; pick++) {
			toolbar("Vendors");
			WebElement popup = popup();
			waitUntil(d -> popup.getText().contains(code + "B"));
			for (WebElement row : popup.findElements(By.cssSelector("tr.z-row"))) {
				// The code is a prefix of both vendors' codes, so both rows are ticked.
				if (row.getText().contains(code)) {
					tick(row);
				}
			}
			popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
			waitGone(By.cssSelector(".z-window-modal"));
		}
		waitUntil(d -> gridRows("Rfq Vendor").size() == 2);
		toolbar("Save");
		closeMessages();
		waitUntil(d -> {
			try {
				return DynamicEntityModel.findUniqueEntityBy("Rfq", "refNo", code, true).getEntityCollection("rfqVendor").size() == 2;
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void rfqQuotesPopupListsItsLinesQuotationsAndCreatesTheMissingOne() throws Exception {
		DynamicEntity item = newRecord("Item", "refNo", code + "I", "itemNo", code + "I");
		DynamicEntity vendorA = newRecord("Vendor", "refNo", code + "A", "vendorCode", code + "A", "businessName", code + "A");
		DynamicEntity vendorB = newRecord("Vendor", "refNo", code + "B", "vendorCode", code + "B", "businessName", code + "B");
		DynamicEntity rfq = DynamicEntityModel.createDefaultEntity("Rfq");
		rfq.put("refNo", code);
		rfq.put("rfqNo", code);
		DynamicEntity line = DynamicEntityModel.createDefaultEntity("RfqItem");
		line.put("itemId", item);
		rfq.put("rfqItem", new ArrayList<DynamicEntity>(List.of(line)));
		List<DynamicEntity> vendors = new ArrayList<DynamicEntity>();
		for (DynamicEntity vendor : List.of(vendorA, vendorB)) {
			DynamicEntity row = DynamicEntityModel.createDefaultEntity("RfqVendor");
			row.put("vendorId", vendor);
			vendors.add(row);
		}
		rfq.put("rfqVendor", vendors);
		rfq.put("isLatest", Boolean.TRUE);
		rfq = DynamicEntityModel.saveEntity(rfq);
		// Only vendor A has a quotation for the line, so the popup shows that quotation and one
		// pending row for vendor B.
		newRecord("Vq", "refNo", code + "V", "vqNo", code + "V", "status", "quoted", "itemId", item, "vendorId", vendorA,
				"rfqId", rfq, "rfqItemId", rfq.getEntityCollection("rfqItem").iterator().next());
		open("RFQs");
		toolbar("View Quotes");
		WebElement popup = popup();
		// the line's quotation of vendor A, and the line still waiting for vendor B's quotation
		waitUntil(d -> popup.findElements(By.cssSelector("tr.z-row")).size() == 2);
		// the vendor of the pending row is named
		assertTrue(popup.findElements(By.cssSelector("tr.z-row")).get(1).findElements(By.cssSelector("input")).stream()
				.anyMatch(in -> (code + "B").equals(in.getAttribute("value"))));
		// the quotation first, then the pending line
		tick(popup.findElements(By.cssSelector("tr.z-row")).get(1));
		popup.findElement(By.xpath(".//button[normalize-space(.)='Create Quote']")).click();
		waitGone(By.cssSelector(".z-window-modal"));
		waitUntil(d -> d.findElement(By.cssSelector(".cbx-form-header")).getText().startsWith("Vq"));
		// no field of the new quotation shows its RFQ line's raw id
		String lineId = rfq.getEntityCollection("rfqItem").iterator().next().getId();
		assertEquals(false, ((JavascriptExecutor) driver).executeScript("return [...document.querySelectorAll('.cbx-field')].some(f => "
				+ "f.innerText.includes(arguments[0]) || [...f.querySelectorAll('input')].some(i => i.value.includes(arguments[0])))", lineId));
	}

	@Test
	public void rfqLineCreatesItsQuotation() throws Exception {
		DynamicEntity item = newRecord("Item", "refNo", code + "I", "itemNo", code + "I");
		DynamicEntity rfq = DynamicEntityModel.createDefaultEntity("Rfq");
		rfq.put("refNo", code);
		rfq.put("rfqNo", code);
		DynamicEntity line = DynamicEntityModel.createDefaultEntity("RfqItem");
		line.put("itemId", item);
		rfq.put("rfqItem", new ArrayList<DynamicEntity>(List.of(line)));
		rfq.put("isLatest", Boolean.TRUE);
		DynamicEntityModel.saveEntity(rfq);
		open("RFQs");
		// The link of the line's item number opens the quotation form for that line, and its "Rfq
		// Id" field must show the RFQ's number.
		click(By.xpath("//a[normalize-space(.)='" + code + "I']"));
		// the quotation of the line takes its RFQ
		waitUntil(d -> d.findElement(By.cssSelector(".cbx-form-header")).getText().startsWith("Vq"));
		assertTrue(driver.findElement(By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='Rfq Id']]"))
				.getText().contains(code));
	}

	@Test
	public void itemNewSetIsStoredAsASetOfItsItem() throws Exception {
		DynamicEntity item = newRecord("Item", "refNo", code, "itemNo", code);
		open("Items");
		toolbar("New Set");
		toolbar("Save");
		closeMessage();
		// The new set is stored as an Item whose `setId` is the item's id, with `isSet` true and a
		// number starting with "SET".
		DynamicEntity set = await(() -> DynamicEntityModel.findUniqueEntityBy("Item", "setId", item.getId(), false));
		assertTrue(set.getBoolean("isSet"));
		assertTrue(set.getString("itemNo").startsWith("SET"));
	}

	@Test
	public void projectPicksASourcingAgent() throws Exception {
		newRecord("Project", "refNo", code, "projectNo", code);
		newRecord("Vendor", "refNo", code + "A", "vendorCode", code + "A", "businessName", "Agent " + code);
		open("Projects");
		toolbar("Edit");
		toolbar("Agents");
		WebElement popup = popup();
		// Picks the vendor through the inherited `pickRows`; the agent row's combobox must then
		// show the vendor's business name.
		pickRows(popup, code + "A");
		// the agent is named
		waitUntil(d -> gridRows("Project Sourcing Agents").size() == 1 && ("Agent " + code).equals(
				gridRows("Project Sourcing Agents").get(0).findElement(By.cssSelector("input.z-combobox-input")).getAttribute("value")));
	}

	@Test
	public void itemPicksASourcingAgentNamedAfterSaveAndReopen() throws Exception {
		newRecord("Item", "refNo", code, "itemNo", code);
		picksAnAgent("Items", "Item Sour Agent");
	}

	@Test
	public void briefPicksASourcingAgentNamedAfterSaveAndReopen() throws Exception {
		newRecord("Brief", "refNo", code, "briefNo", code, "status", "new");
		picksAnAgent("Briefs", "Brief Sour Agent");
	}

	/**
	 * Picks a new vendor through the Agents of the document of the code and saves; reopened, the
	 * agent row names the vendor by business name.
	 */
	private void picksAnAgent(String view, String grid) throws Exception {
		// Saves the form and reopens it through `open`, which reloads the page, so the shown name
		// comes from the stored row.
		newRecord("Vendor", "refNo", code + "A", "vendorCode", code + "A", "businessName", "Agent " + code);
		open(view);
		toolbar("Edit");
		toolbar("Agents");
		pickRows(popup(), code + "A");
		waitUntil(d -> gridRows(grid).size() == 1);
		toolbar("Save");
		closeMessage();
		open(view);
		waitUntil(d -> ("Agent " + code).equals(gridRows(grid).get(0).findElement(By.cssSelector("input.z-combobox-input")).getAttribute("value")));
	}

	/**
	 * Ticks the rows of the open popup that show the text and clicks its OK.
	 */
	private static void pick(String text) {
		WebElement popup = popup();
		// Uses the modal open at call time, then waits until it has closed.
		pickRows(popup, text);
		waitGone(By.cssSelector(".z-window-modal"));
	}

	@Test
	public void itemPicksACustomerAndAMarketOfACustomer() throws Exception {
		// The customer gets one market and one default destination, then is saved again with them.
		DynamicEntity cust = newRecord("Cust", "refNo", code + "C", "custCode", code + "C", "businessName", "Cust " + code);
		List<DynamicEntity> markets = new ArrayList<DynamicEntity>();
		markets.add(DynamicEntityModel.createDefaultEntity("CustMarket"));
		cust.put("custMarket", markets);
		DynamicEntity destination = DynamicEntityModel.createDefaultEntity("CustDestination");
		destination.put("isDefault", Boolean.TRUE);
		cust.put("custDestination", new ArrayList<DynamicEntity>(Collections.singletonList(destination)));
		cust.setModifiedEntity();
		DynamicEntityModel.saveEntity(cust);
		newRecord("Item", "refNo", code, "itemNo", code);
		open("Items");
		toolbar("Edit");
		toolbar("Customers");
		pick("Cust " + code);
		// Picking the customer adds one row, and picking the customer's market adds a second row.
		waitUntil(d -> gridRows("Item Cust").size() == 1);
		toolbar("Markets");
		pick(code + "C");
		waitUntil(d -> gridRows("Item Cust").size() == 2);
		toolbar("Save");
		closeMessages();
		waitUntil(d -> {
			try {
				Collection<DynamicEntity> rows = DynamicEntityModel.getFullEntity("Item",
						DynamicEntityModel.findUniqueEntityBy("Item", "refNo", code, false).getId()).getEntityCollection("itemCust");
				Collection<DynamicEntity> dests = DynamicEntityModel.getFullEntity("Item",
						DynamicEntityModel.findUniqueEntityBy("Item", "refNo", code, false).getId()).getEntityCollection("itemCustFinalDest");
				// Both stored customer rows and the single final-destination row must point to
				// this customer.
				return rows.size() == 2 && rows.stream().allMatch(r -> cust.getId().equals(r.getString("custId")))
						&& dests.size() == 1 && cust.getId().equals(dests.iterator().next().getString("custId"));
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void projectMarketRowGivesTheCustomerPoItsCustomer() throws Exception {
		DynamicEntity cust = newRecord("Cust", "refNo", code + "C", "custCode", code + "C", "businessName", "Cust " + code);
		cust.put("custMarket", new ArrayList<DynamicEntity>(Collections.singletonList(DynamicEntityModel.createDefaultEntity("CustMarket"))));
		cust.setModifiedEntity();
		DynamicEntityModel.saveEntity(cust);
		newRecord("Project", "refNo", code, "projectNo", code);
		open("Projects");
		toolbar("Edit");
		toolbar("Markets");
		pick(code + "C");
		waitUntil(d -> gridRows("Project Customers").size() == 1);
		// Ticks the last checkbox of the market row before saving and generating the customer PO.
		List<WebElement> boxes = gridRows("Project Customers").get(0).findElements(By.cssSelector(".z-checkbox input"));
		boxes.get(boxes.size() - 1).click();
		toolbar("Save");
		closeMessage();
		toolbar("Generate Customer Po");
		// The form's text must show the "Cust Id" label followed, on the next line, by the
		// customer's code.
		waitUntil(d -> driver.findElement(By.cssSelector(".cbx-form")).getText().contains("Cust Id\n" + code + "C"));
	}

	@Test
	public void specMeasurementRowIsDrawn() throws Exception {
		DynamicEntity size = DynamicEntityModel.createDefaultEntity("SpecSize");
		// One enabled size labelled "Small", so the measurements grid gets one size column.
		size.put("seqNo", 1L);
		size.put("label", "Small");
		size.put("isDisabled", Boolean.FALSE);
		newRecord("Spec", "refNo", code, "specNo", code, "sampleSize", "1", "specSize", new ArrayList<DynamicEntity>(Collections.singletonList(size)));
		open("Specifications");
		// the size column heads its size alone
		assertTrue(driver.findElement(section("Spec Measurements")).findElements(By.cssSelector(".z-column")).stream()
				.anyMatch(c -> "Small".equals(c.getAttribute("textContent").trim())));
		toolbar("Edit");
		WebElement add = waitFor(By.xpath("//div[contains(concat(' ',@class,' '),' cbx-section ')][.//span[normalize-space(.)="
				+ "'Spec Measurements']]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']"));
		((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView()", add);
		add.click();
		// the row renderer draws the row's cells
		waitUntil(d -> gridRows("Spec Measurements").size() == 1
				&& !gridRows("Spec Measurements").get(0).findElements(By.cssSelector("input")).isEmpty());
	}

	@Test
	public void specSizesAreNumberedAndSavedAndAMeasurementTemplateGivesGradingRules() throws Exception {
		DynamicEntity template = DynamicEntityModel.createDefaultEntity("MeasurementTemplate");
		template.put("name", "Template " + code);
		List<DynamicEntity> points = new ArrayList<DynamicEntity>();
		points.add(DynamicEntityModel.createDefaultEntity("MeasurementTemplatePoint"));
		points.get(0).put("pointOfMeasure", "Chest " + code);
		template.put("measurementTemplatePoints", points);
		template.put("isLatest", Boolean.TRUE);
		DynamicEntityModel.saveEntity(template);
		newRecord("Spec", "refNo", code, "specNo", code, "sampleSize", "1");
		open("Specifications");
		toolbar("Edit");
		for (int i = 1; i <= 2; i++) {
			WebElement add = waitFor(By.xpath("//div[contains(concat(' ',@class,' '),' cbx-section ')][.//span[normalize-space(.)="
					+ "'Spec Size']]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']"));
			((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView()", add);
			add.click();
			// An effectively final copy of `i`, so the lambda can use it.
			int rows = i;
			waitUntil(d -> gridRows("Spec Size").size() == rows);
		}
		toolbar("Measurement Templates");
		// Picking the template must add one grading rule, for the template's single point.
		pick("Template " + code);
		waitUntil(d -> gridRows("Spec Grading Rules").size() == 1);
		toolbar("Save");
		waitUntil(d -> {
			try {
				DynamicEntity spec = DynamicEntityModel.getFullEntity("Spec",
						DynamicEntityModel.findUniqueEntityBy("Spec", "refNo", code, false).getId());
				List<Long> seqNos = new ArrayList<Long>();
				for (DynamicEntity size : spec.getEntityCollection("specSize")) {
					seqNos.add(size.getLong("seqNo"));
				}
				java.util.Collections.sort(seqNos);
				// Sorted, the stored sizes must be numbered 1 and 2; the spec must also keep the
				// template's name and its one grading rule.
				return "[1, 2]".equals(seqNos.toString()) && ("Template " + code).equals(spec.getString("templateName"))
						&& spec.getEntityCollection("specGradingRules").size() == 1;
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void hierarchyTypeLevelsAreNumbered() throws Exception {
		newRecord("HclType", "refNo", code, "name", code);
		open("Hierarchy Types");
		toolbar("Edit");
		addRow();
		waitUntil(d -> gridRows("Levels").size() == 1);
		addRow();
		waitUntil(d -> gridRows("Levels").size() == 2);
		List<String> levels = new ArrayList<String>();
		for (WebElement row : gridRows("Levels")) {
			// Collects every long or int input of each row, so "[1, 2]" also means each row has
			// exactly one such field.
			for (WebElement in : row.findElements(By.cssSelector("input.z-longbox, input.z-intbox"))) {
				levels.add(in.getAttribute("value"));
			}
		}
		assertEquals("[1, 2]", levels.toString());
	}

	@Test
	public void rfqVendorTakesTheEmailOfAContactPickedFromItsRow() throws Exception {
		DynamicEntity contact = DynamicEntityModel.createDynamicEntity("VendorContact");
		contact.put("email", "e" + code + "@x");
		contact.put("firstName", "F" + code);
		DynamicEntity vendor = DynamicEntityModel.createDefaultEntity("Vendor");
		vendor.put("refNo", code + "V");
		vendor.put("vendorCode", code + "V");
		vendor.put("isLatest", Boolean.TRUE);
		// The vendor's only contact carries the email that picking the contact must copy into the
		// RFQ's vendor row.
		vendor.put("contacts", new ArrayList<DynamicEntity>(Collections.singletonList(contact)));
		vendor = DynamicEntityModel.saveEntity(vendor);
		DynamicEntity rfq = DynamicEntityModel.createDefaultEntity("Rfq");
		rfq.put("refNo", code);
		rfq.put("rfqNo", code);
		rfq.put("isLatest", Boolean.TRUE);
		DynamicEntity rfqVendor = DynamicEntityModel.createDynamicEntity("RfqVendor");
		rfqVendor.put("vendorId", vendor);
		rfq.put("rfqVendor", new ArrayList<DynamicEntity>(Collections.singletonList(rfqVendor)));
		// The id of the saved RFQ, used later to read it back in full.
		String id = DynamicEntityModel.saveEntity(rfq).getId();
		open("RFQs");
		toolbar("Edit");
		waitFor(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[normalize-space(.)='Save']"));
		closeMessages();
		// the row's link opens the contacts of its vendor (clicked again if the form redrew under it)
		waitUntil(d -> {
			// Ends the wait once the contacts popup is open. Otherwise the link is clicked and
			// false is returned, so the next poll checks again.
			if (!d.findElements(By.cssSelector(".z-window-modal")).isEmpty()) {
				return true;
			}
			click(By.xpath("//div[contains(@class,'cbx-section')]//a[normalize-space(.)='" + code + "V']"));
			return false;
		});
		WebElement popup = popup();
		// Polls until the contact's row appears, since `orElse(null)` keeps `await` waiting.
		WebElement row = await(() -> popup.findElements(By.cssSelector("tr.z-row")).stream()
				.filter(r -> r.getText().contains("F" + code)).findFirst().orElse(null));
		tick(row);
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".z-window-modal"));
		toolbar("Save");
		waitUntil(d -> {
			try {
				// The stored vendor row must now hold the contact's email.
				return ("e" + code + "@x").equals(DynamicEntityModel.getFullEntity("Rfq", id).getEntityCollection("rfqVendor")
						.iterator().next().getString("email"));
			} catch (Exception e) {
				return false;
			}
		});
	}
}
