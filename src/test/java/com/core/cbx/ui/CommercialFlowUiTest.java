/*
 * Drives the browser through the trade documents: items, projects, catalogs, offer sheets,
 * customer and vendor POs, bookings, advices, shipments, invoices, letters of credit and triggers.
 * Each test mixes records saved directly through DynamicEntityModel with steps clicked in the
 * forms, then reads the stored results back. A fresh code per test, made by newCode, names every
 * item, document and line, so lookups and search views find only that test's records. Helpers
 * build fixtures (newItem, newSpec, newVpoWithShipDetail), open forms (newDocument, findInView,
 * openForEdit), fill grids (add, type, choose, pickInPopup) and wait for saves through stored.
 * newSpec or the brief field must be set before newItem runs, because newItem reads them at the
 * time of the call.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 * The commercial flows through the forms: projects, the view-quotations popup, catalogs, offer
 * sheets, customer POs, invoices and trigger popups, each as a
 * user does it from the main window after signing in.
 */
public class CommercialFlowUiTest extends UiTestCase {

	/**
	 * A static count shared by all tests in the run, so two tests started in the same millisecond
	 * still get different codes.
	 */
	private static int seq;

	private String code;

	@Before
	public void newCode() {
		// The count is appended to the clock's milliseconds modulo 100000. For example, a clock
		// ending 12345 and a count of 3 give CFU123453.
		code = "CFU" + System.currentTimeMillis() % 100000 + (++seq);
	}

	/**
	 * Ticks the rows of the open popup showing the text and presses OK.
	 */
	private static void pickInPopup(String text) {
		// Waits until the grid popup is open before pickRows looks inside it for rows with the
		// text.
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		pickRows(popup, text);
	}

	/**
	 * Waits until the stored record is found, and gives it back.
	 */
	private static DynamicEntity stored(Callable<DynamicEntity> find) throws Exception {
		// Saves made from the browser land in the data layer some time after the click, so the
		// lookup is polled. Any exception it throws counts as not found yet.
		waitUntil(d -> {
			try {
				return find.call() != null;
			} catch (Exception e) {
				return false;
			}
		});
		// The lookup is run again after the wait and its result is returned, so callers get a
		// fresh read of the record the wait just saw.
		return find.call();
	}

	/** The spec and brief of the items made by {@link #newItem()}, if any. */
	private DynamicEntity spec;

	/**
	 * Set by catalogPicksItems before the item is made, so that item carries a brief. In every
	 * other test it stays null, as JUnit makes a new instance for each test.
	 */
	private DynamicEntity brief;

	private DynamicEntity newItem() throws Exception {
		// The code is both the refNo and the itemNo, and isLatest is true; the popups and
		// assertions find the item by that code. spec and brief are whatever the fields hold at
		// this moment.
		DynamicEntity e = DynamicEntityModel.createDefaultEntity("Item");
		e.put("refNo", code);
		e.put("itemNo", code);
		e.put("itemName", "Item " + code);
		e.put("isLatest", Boolean.TRUE);
		e.put("specId", spec);
		e.put("briefId", brief);
		return DynamicEntityModel.saveEntity(e);
	}

	/**
	 * Opens a new document of the view, picks the new item through the toolbar's Items popup and
	 * saves; gives back the stored document.
	 */
	private DynamicEntity pickItemAndSave(String view, String noLabel, String gridTitle, String entity, String noField)
			throws Exception {
		// The item must be stored before the popup opens, or the popup cannot list it.
		newItem();
		newDocument(view, noLabel);
		driver.findElement(fieldInput(noLabel)).sendKeys(code);
		toolbar("Items");
		pickInPopup(code);
		waitUntil(d -> gridRows(gridTitle).size() == 1);
		// the offer sheet's OK leaves the popup open for more picks
		for (WebElement close : driver.findElements(By.xpath("//*[contains(@class,'cnt-grid-popup-win')]//button[normalize-space(.)='Close']"))) {
			close.click();
		}
		// Whichever way the popup was left, by its own OK or by Close, the next steps need it
		// gone.
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		closeMessages();
		toolbar("Save");
		// The lookup loads the full record, so the caller can read its line collections.
		return stored(() -> DynamicEntityModel.findUniqueEntityBy(entity, noField, code, true));
	}

	@Test
	public void projectPicksItems() throws Exception {
		// a quotation's cost sheet, stored among its quotation's as saving the quotation does
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("vqCostSummarys", new ArrayList<DynamicEntity>(Collections.singletonList(DynamicEntityModel.createDefaultEntity("CostSheet"))));
		// The quotation is saved through the worker action, as a document save would be. The cost
		// sheet is then read back from the same in-memory vq, so its refNo is whatever the save
		// set on that object.
		new SaveDocWorkerAction(vq).execute();
		DynamicEntity cost = vq.getEntityCollection("vqCostSummarys").iterator().next();
		String costNo = cost.getString("refNo");
		// pickItemAndSave makes the item with this test's code and returns the stored project,
		// which must hold exactly that one item line.
		DynamicEntity project = pickItemAndSave("Projects", "Project No", "Project Items", "Project", "projectNo");
		assertEquals(1, project.getEntityCollection("projectItems").size());
		assertEquals(code, project.getEntityCollection("projectItems").iterator().next().getEntity("item").getString("itemNo"));
		closeMessages();
		// the item's cost sheet is picked from the stored cost sheets, named by number
		pick(() -> cell("Project Items", 0, "Cost Sheet"), costNo);
		toolbar("Save");
		String costId = cost.getId();
		// Waits until the stored project's line points to this cost sheet by id. Returning null
		// keeps the wait going while the old value is still stored.
		stored(() -> {
			DynamicEntity p = DynamicEntityModel.findUniqueEntityBy("Project", "projectNo", code, true);
			DynamicEntity c = p.getEntityCollection("projectItems").iterator().next().getEntity("costSheet");
			return c != null && costId.equals(c.getId()) ? p : null;
		});
		// and named so after reopening
		openForEdit("Projects", project.getString("refNo"));
		// The input shows the cost sheet's number, not its id, after the form is reopened.
		assertEquals(costNo, cell("Project Items", 0, "Cost Sheet").findElement(By.tagName("input")).getAttribute("value"));
	}

	@Test
	public void quotationIsShortlistedInTheViewQuotesPopup() throws Exception {
		newDocument("Briefs", "Brief No");
		driver.findElement(fieldInput("Brief No")).sendKeys(code);
		toolbar("Save");
		// The brief is saved from its form, and the stored copy supplies the id that links the
		// quotation below.
		DynamicEntity brief = stored(() -> DynamicEntityModel.findUniqueEntityBy("Brief", "briefNo", code, false));
		closeMessages();
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("refNo", code);
		vq.put("vqNo", code);
		vq.put("isLatest", Boolean.TRUE);
		vq.put("briefId", brief);
		// The quotation points to the brief, so the brief's View Quotes popup can list it while
		// the brief form is still open.
		DynamicEntityModel.saveEntity(vq);
		toolbar("View Quotes");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// the popup's grid shows the quotation's reference in an input
		By refCell = By.xpath(".//tr[contains(@class,'z-row')][.//input[@value='" + code + "']]");
		// Rows load after the popup opens, so the wait searches inside the popup until the
		// quotation's row appears.
		waitUntil(d -> !popup.findElements(refCell).isEmpty());
		tick(popup.findElement(refCell));
		popup.findElement(By.xpath(".//button[normalize-space(.)='Shortlist']")).click();
		// Shortlisting is stored after the click, so the quotation is polled until its shortListed
		// flag is true; null keeps the wait going.
		DynamicEntity shortlisted = stored(() -> {
			DynamicEntity v = DynamicEntityModel.findUniqueEntityBy("Vq", "vqNo", code, false);
			return Boolean.TRUE.equals(v.getBoolean("shortListed")) ? v : null;
		});
		// The shortlisted quotation still points to the same brief.
		assertEquals(brief.getId(), shortlisted.getEntity("briefId").getId());
	}

	@Test
	public void catalogPicksItems() throws Exception {
		// The brief is saved and put in the field before pickItemAndSave runs, so the item newItem
		// makes points to it.
		brief = DynamicEntityModel.saveEntity(DynamicEntityModel.createDefaultEntity("Brief"));
		DynamicEntity catalog = pickItemAndSave("Catalogs", "Catalog No", "Catalog Items", "Catalog", "catalogNo");
		assertEquals(1, catalog.getEntityCollection("catalogItems").size());
		assertEquals(code, catalog.getEntityCollection("catalogItems").iterator().next().getString("itemNo"));
		// The catalog line holds the brief as an id string, compared directly with the saved
		// brief's id.
		assertEquals(brief.getId(), catalog.getEntityCollection("catalogItems").iterator().next().getString("brief"));
	}

	@Test
	public void catalogPicksASourcingAgentNamedAfterSaveAndReopen() throws Exception {
		// row gives an unsaved plain entity with only the vendor code set; the name and isLatest
		// are added before the save.
		DynamicEntity vendor = row("Vendor", "vendorCode", code + "A");
		vendor.put("businessName", "Agent " + code);
		vendor.put("isLatest", Boolean.TRUE);
		DynamicEntityModel.saveEntity(vendor);
		newDocument("Catalogs", "Catalog No");
		driver.findElement(fieldInput("Catalog No")).sendKeys(code);
		toolbar("Agents");
		// The agents picker is a modal window, not the grid popup, so it is found by the modal
		// class. Picking by code plus A matches the vendor code.
		pickRows(waitFor(By.cssSelector(".z-window-modal")), code + "A");
		waitUntil(d -> gridRows("Catalog Sourcing Agents").size() == 1);
		toolbar("Save");
		openForEdit("Catalogs", stored(() -> DynamicEntityModel.findUniqueEntityBy("Catalog", "catalogNo", code, false)).getString("refNo"));
		// After reopening, the agent row's combobox names the vendor by business name, which shows
		// the stored link is resolved to a name.
		waitUntil(d -> ("Agent " + code).equals(gridRows("Catalog Sourcing Agents").get(0).findElement(By.cssSelector("input.z-combobox-input")).getAttribute("value")));
	}

	@Test
	public void offerSheetPicksItems() throws Exception {
		// newSpec runs first, so the item made inside pickItemAndSave carries the spec numbered P
		// plus the code.
		newSpec();
		DynamicEntity os = pickItemAndSave("Offer Sheets", "Os No", "Os Item", "Offersheet", "osNo");
		assertEquals(1, os.getEntityCollection("osItem").size());
		assertEquals(code, os.getEntityCollection("osItem").iterator().next().getEntity("itemId").getString("itemNo"));
		// reopened, the line's colour/size popup names its spec, colour and size
		openForEdit("Offer Sheets", os.getString("refNo"));
		lineColourSizePopupNames("Os Item", "P" + code);
	}

	@Test
	public void offerSheetGeneratesAVendorPo() throws Exception {
		// No spec is made here, so the item has none; only the generated VPO line is checked.
		DynamicEntity os = pickItemAndSave("Offer Sheets", "Os No", "Os Item", "Offersheet", "osNo");
		closeMessage();
		// The press is repeated inside the wait until the toolbar lookup and click no longer
		// throw.
		waitUntil(d -> {
			toolbar("Gen Vpo");
			return true;
		});
		waitUntil(d -> gridRows("Vpo Item").size() == 1);
		// the line names its offer sheet by number, read-only
		assertEquals(os.getString("refNo"), cell("Vpo Item", 0, "Offer Sheet Id").getText());
		// No input in the cell means the column is read-only.
		assertEquals(0, cell("Vpo Item", 0, "Offer Sheet Id").findElements(By.tagName("input")).size());
	}

	@Test
	public void offerSheetLinesAreAmountedAndSummed() throws Exception {
		newDocument("Offer Sheets", "Os No");
		driver.findElement(fieldInput("Os No")).sendKeys(code);
		// Each row holds a price, a quantity and the amount expected on screen: 12.50 × 100 =
		// 1,250.00 and 7.25 × 40 = 290.00. The stored total is then 1,250 + 290 = 1,540.
		String[][] lines = { { "12.50", "100", "1,250.00" }, { "7.25", "40", "290.00" } };
		for (int row = 0; row < lines.length; row++) {
			// rows and r below are effectively final copies of the loop counter, so the wait
			// lambdas can use them.
			int rows = row + 1;
			driver.findElement(section("Os Item")).findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
			waitUntil(d -> gridRows("Os Item").size() == rows);
			// The tab after each value moves focus out of the box, so the value takes effect
			// before the next one is typed and the amount can be worked out.
			cell("Os Item", row, "Price").findElement(By.tagName("input")).sendKeys(lines[row][0] + "\t");
			cell("Os Item", row, "Planned Qty").findElement(By.tagName("input")).sendKeys(lines[row][1] + "\t");
			int r = row;
			waitUntil(d -> cell("Os Item", r, "Total Amt").getText().contains(lines[r][2]));
		}
		toolbar("Save");
		DynamicEntity os = stored(() -> DynamicEntityModel.findUniqueEntityBy("Offersheet", "osNo", code, true));
		// compareTo, not equals, so a stored 1540.00 still matches 1540 whatever the scale.
		assertEquals(0, new BigDecimal("1540").compareTo(os.getBigDecimal("totalAmt")));
	}

	@Test
	public void quotationGoesThroughTheBasketIntoAnOfferSheet() throws Exception {
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("refNo", code);
		vq.put("vqNo", code);
		vq.put("isLatest", Boolean.TRUE);
		vq.put("itemId", newItem());
		vq.put("unitCost", new BigDecimal("12.50"));
		DynamicEntity carton = DynamicEntityModel.createDefaultEntity("VqCarton");
		// The carton's type is the code-list entry coded INNER, and all its dimensions and weights
		// are 30, so the offer sheet's inner length shows 30.
		carton.put("cartonType", DynamicEntityModel.findUniqueEntityBy("Codelist", "code", "INNER", false));
		for (String field : new String[] { "length", "widht", "height", "grossWeight", "netweight" }) {
			carton.put(field, new BigDecimal("30"));
		}
		vq.getEntityCollection("vqCarton").add(carton);
		DynamicEntityModel.saveEntity(vq);
		driver.get(server.getUrl());
		clickText("Quotations");
		// The search view loads after the click, so the wait runs until a row with the code
		// appears; every such row is then ticked.
		waitUntil(d -> rows("cbx-searchview-grid").stream().anyMatch(r -> r.getText().contains(code)));
		rows("cbx-searchview-grid").stream().filter(r -> r.getText().contains(code)).forEach(r -> tick(r));
		clickText("Add to Basket");
		closeMessage();
		// After one quotation is added, the link must read exactly Basket (1).
		click(By.xpath("//a[normalize-space(.)='Basket (1)']"));
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> popup.getText().contains(code));
		// Check Out opens an offer sheet form with one line taken from the basket's quotation.
		popup.findElement(By.xpath(".//button[normalize-space(.)='Check Out']")).click();
		waitUntil(d -> gridRows("Os Item").size() == 1);
		// the line takes the quotation's inner carton
		assertEquals("30", cell("Os Item", 0, "Inner Length").findElement(By.tagName("input")).getAttribute("value"));
		// After check-out the link reads Basket (0), and no Basket record points to the quotation
		// any more.
		waitFor(By.xpath("//a[normalize-space(.)='Basket (0)']"));
		assertEquals(null, DynamicEntityModel.findUniqueEntityBy("Basket", "vqId", vq.getId(), false));
	}

	private static void type(String grid, String column, String text) {
		// The cell lookup sits inside retried together with the typing, so a repeat looks the cell
		// up again. The tab confirms the value by leaving the box.
		retried(() -> cell(grid, 0, column).findElement(By.tagName("input")).sendKeys(text + "\t"));
	}

	/** Picks the option with the text in the dropdown of the last row's cell. */
	private static void choose(String grid, String column, String text) {
		// The dropdown button of the last row is clicked by script, which works even if the button
		// is hidden or covered. The last row is the one add has just made.
		retried(() -> ((JavascriptExecutor) driver).executeScript("arguments[0].click()",
				cell(grid, gridRows(grid).size() - 1, column).findElement(By.cssSelector(".z-combobox-button"))));
		// Matches an item of the open dropdown that contains the text, not one that equals it.
		click(By.xpath("//*[contains(@class,'z-combobox-open')]//*[contains(@class,'z-comboitem')][contains(.,'" + text + "')]"));
	}

	/**
	 * A new customer PO (its contact the code) with a line of a new item picked in the Items popup.
	 */
	private void newCpoWithItem() throws Exception {
		// The item is stored before the popup opens so the popup lists it. The contact field
		// carries the code, and the tests later find CPOs by customerContact.
		newItem();
		newDocument("Customer POs", "Customer Contact");
		driver.findElement(fieldInput("Customer Contact")).sendKeys(code);
		toolbar("Items");
		pickInPopup(code);
		waitUntil(d -> gridRows("Cpo Item").size() == 1);
	}

	private static void add(String grid) {
		// The rows are counted before the click, so the wait knows when the new row is there; for
		// example, 1 row must become 2.
		int rows = gridRows(grid).size();
		driver.findElement(section(grid)).findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		waitUntil(d -> gridRows(grid).size() == rows + 1);
	}

	private static DynamicEntity row(String entity, String field, String value) throws Exception {
		// Builds an unsaved entity with one field set. Callers put it into a parent's collection,
		// or set more fields and save it themselves.
		DynamicEntity e = DynamicEntityModel.createDynamicEntity(entity);
		e.put(field, value);
		return e;
	}

	/**
	 * Searches the search view for the reference number until its document is the one row found.
	 */
	private static void findInView(String view, String refNo) {
		// Loading the root again gives a fresh main window, whatever form was open before.
		driver.get(server.getUrl());
		waitFor(By.cssSelector(".cbx-navi-item"));
		closeMessages();
		clickText(view);
		waitFor(By.cssSelector("input.cbx-simple-search")).sendKeys(refNo);
		click(By.cssSelector(".cbx-simple-search-btn"));
		// Waits for exactly one row holding the number, so the click that follows opens that
		// document.
		waitUntil(d -> rows("cbx-searchview-grid").size() == 1 && rows("cbx-searchview-grid").get(0).getText().contains(refNo));
	}

	/**
	 * Opens the document of the reference number from the search view for editing.
	 */
	private static void openForEdit(String view, String refNo) {
		findInView(view, refNo);
		clickText(refNo);
		waitFor(By.cssSelector(".cbx-toolbar"));
		closeMessages();
		// a document its user saved opens editable, as the user holds its lock
		By save = By.xpath("//*[contains(@class,'cbx-toolbar')]//*[normalize-space(.)='Save']");
		// Waits until either Save or Edit shows, whichever mode the form opened in.
		waitUntil(d -> d.findElements(save).stream().anyMatch(WebElement::isDisplayed)
				|| d.findElements(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[normalize-space(.)='Edit']")).stream().anyMatch(WebElement::isDisplayed));
		// Edit is pressed only when the form opened without a visible Save.
		if (driver.findElements(save).stream().noneMatch(WebElement::isDisplayed)) {
			toolbar("Edit");
		}
		waitFor(save);
		closeMessages();
	}

	/**
	 * Marks the document of the reference number official from its search view.
	 */
	private static void markOfficial(String view, String refNo) {
		findInView(view, refNo);
		// The one row found is ticked, so the view's bulk action applies to that document alone.
		tick(rows("cbx-searchview-grid").get(0));
		clickText("Mark as Official");
		closeMessage();
	}

	@Test
	public void offerSheetTakesItsCustomersAddressAndContact() throws Exception {
		DynamicEntity cust = DynamicEntityModel.createDefaultEntity("Cust");
		cust.put("refNo", code);
		cust.put("custCode", code);
		cust.put("isLatest", Boolean.TRUE);
		// The customer has one address, A plus the code, and one contact, C plus the code. The
		// other customer's address, X plus the code, must not appear in the popup.
		cust.put("custAddress", new ArrayList<DynamicEntity>(Collections.singletonList(row("CustAddress", "address1", "A" + code))));
		cust.put("custContact", new ArrayList<DynamicEntity>(Collections.singletonList(row("CustContact", "firstName", "C" + code))));
		cust = DynamicEntityModel.saveEntity(cust);
		DynamicEntity other = DynamicEntityModel.createDefaultEntity("Cust");
		other.put("refNo", "O" + code);
		other.put("custAddress", new ArrayList<DynamicEntity>(Collections.singletonList(row("CustAddress", "address1", "X" + code))));
		DynamicEntityModel.saveEntity(other);
		// The offer sheet is saved pointing to the first customer, and the Customer Addresses
		// popup is read from that link.
		DynamicEntity os = DynamicEntityModel.createDefaultEntity("Offersheet");
		os.put("refNo", code);
		os.put("osNo", code);
		os.put("isLatest", Boolean.TRUE);
		os.put("custId", cust);
		os.put("osItem", new ArrayList<DynamicEntity>(Collections.singletonList(row("OsItem", "lotNo", "1"))));
		DynamicEntityModel.saveEntity(os);
		openForEdit("Offer Sheets", code);
		toolbar("Customer Addresses");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> popup.getText().contains("A" + code));
		// the popup lists the addresses of the offer sheet's customer only
		assertEquals(false, popup.getText().contains("X" + code));
		pickInPopup("A" + code);
		waitUntil(d -> gridRows("Os Address").size() == 1);
		toolbar("Customer Contacts");
		pickInPopup("C" + code);
		waitUntil(d -> gridRows("Os Contact").size() == 1);
		toolbar("Save");
		// Waits until the stored address collection has its row, not just until the document
		// exists.
		DynamicEntity stored = stored(() -> {
			DynamicEntity o = DynamicEntityModel.findUniqueEntityBy("Offersheet", "osNo", code, true);
			return o.getEntityCollection("osAddress").size() == 1 ? o : null;
		});
		// The stored rows keep the address and the first name of the rows picked.
		assertEquals("A" + code, stored.getEntityCollection("osAddress").iterator().next().getString("address1"));
		assertEquals("C" + code, stored.getEntityCollection("osContact").iterator().next().getString("firstName"));
	}

	@Test
	public void customerPoIsCopiedByItsOwnCopy() throws Exception {
		newCpoWithItem();
		toolbar("Save");
		// The first CPO must be stored before Copy, so both it and the copy are in the data layer
		// for the count below.
		stored(() -> DynamicEntityModel.findUniqueEntityBy("Cpo", "customerContact", code, false));
		closeMessages();
		toolbar("Copy");
		closeMessages();
		// The copy opens as a new form that already carries the item line.
		waitUntil(d -> gridRows("Cpo Item").size() == 1);
		toolbar("Save");
		List<DynamicEntity> cpos = new ArrayList<DynamicEntity>();
		waitUntil(d -> {
			try {
				// The criterion matches every CPO with this contact, the original and the copy.
				// The list is cleared on each poll so it never holds an earlier result.
				Criterion criterion = new Criterion("Cpo");
				criterion.addRestriction(Restriction.eq("customerContact", code));
				cpos.clear();
				cpos.addAll(DynamicEntityModel.findEntities(criterion, false));
				return cpos.size() == 2;
			} catch (Exception e) {
				return false;
			}
		});
		// the copy is a new document of the user's domain with the next number
		assertEquals(cpos.get(0).getDomainId(), cpos.get(1).getDomainId());
		// Different refNo values show that the copy got its own number.
		assertEquals(false, cpos.get(0).getString("refNo").equals(cpos.get(1).getString("refNo")));
	}

	@Test
	public void cpoShipDetailTakesItemAndShipmentFromDropdowns() throws Exception {
		newCpoWithItem();
		// The line's sell price is 2.5, and the ship detail below takes 4 of it.
		type("Cpo Item", "Sell Price", "2.5");
		add("Cpo Ship");
		type("Cpo Ship", "Shipment No", "S" + code);
		add("Cpo Ship Dtl");
		// The detail's dropdowns list the lines and shipments of the same unsaved form, found by
		// the item code and by the shipment number S plus the code.
		choose("Cpo Ship Dtl", "Cpo Item Id", code);
		choose("Cpo Ship Dtl", "Cpo Ship Id", "S" + code);
		type("Cpo Ship Dtl", "Qty", "4");
		toolbar("Save");
		DynamicEntity cpo = stored(() -> DynamicEntityModel.findUniqueEntityBy("Cpo", "customerContact", code, true));
		// The total quantity is the detail's 4, and the total amount is 4 × 2.5 = 10.
		assertEquals(4, cpo.getLong("totalQty").intValue());
		assertEquals(0, new BigDecimal("10").compareTo(cpo.getBigDecimal("totalAmt")));
		DynamicEntity dtl = cpo.getEntityCollection("cpoShipDtl").iterator().next();
		assertEquals("S" + code, dtl.getEntity("cpoShipId").getString("shipmentNo"));
	}

	/** Makes {@link #spec} a spec numbered P and the code, of a colour coded C and a size coded Z and the code. */
	private void newSpec() throws Exception {
		// The spec's number is P plus the code; its one colour row is coded C plus the code and
		// its one size row Z plus the code.
		spec = DynamicEntityModel.createDefaultEntity("Spec");
		spec.put("refNo", "P" + code);
		spec.getEntityCollection("specColor").add(row("SpecColor", "code", "C" + code));
		spec.getEntityCollection("specSize").add(row("SpecSize", "code", "Z" + code));
		// The field is set to the saved copy, so the spec and its colour and size rows have ids
		// that later assertions compare.
		spec = DynamicEntityModel.saveEntity(spec);
	}

	/**
	 * Opens the colour/size popup of the grid's first line, waits until it names the colour and size
	 * by their codes (C and Z and the code) and, unless null, the spec by its number, each then read
	 * whole within its cell, no box holding a record id and none left empty but those of the numbers
	 * to enter, and closes it.
	 */
	private void lineColourSizePopupNames(String grid, String specNo) {
		// The opener in the cell may be either a link or a button, so both are matched.
		cell(grid, 0, "Color Size").findElement(By.cssSelector("a, button")).click();
		WebElement cs = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// A null specNo skips the spec check; the colour and size codes are always checked.
		waitUntil(d -> (specNo == null || cs.getText().contains(specNo)) && cs.getText().contains("C" + code)
				&& cs.getText().contains("Z" + code));
		// with the spec named, no header, name or box runs past its cell; no box holds a record id
		assertEquals(true, specNo == null || showsWhole(cs));
		assertEquals(0, cs.findElements(By.xpath(".//input[string-length(@value)=32]")).size());
		// each cell names what it holds or is a number to enter: no empty text box or dropdown
		assertEquals(true, ((JavascriptExecutor) driver).executeScript("return [...arguments[0].querySelectorAll('tr.z-row td.z-cell')]"
				+ ".every(td => td.innerText.trim() || !td.querySelector('.z-textbox, .z-combobox'))", cs));
		cs.findElement(By.xpath(".//button[normalize-space(.)='Close']")).click();
		// Waits until the popup is gone, so the next popup lookup cannot find this one.
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
	}

	@Test
	public void cpoLotNoIsTypedAndShipDetailsAreAddedPerShipment() throws Exception {
		newSpec();
		newCpoWithItem();
		// the line's setup flag is no column of the grid
		assertTrue(driver.findElement(section("Cpo Item")).findElements(By.cssSelector(".z-column")).stream()
				.noneMatch(c -> !"none".equals(c.getCssValue("display")) && "Setup Flag".equals(c.getAttribute("textContent").trim())));
		// The box is cleared first, so 7 replaces whatever it held; the stored lotNo must be 7.
		WebElement lot = cell("Cpo Item", 0, "Lot No").findElement(By.cssSelector("input.z-textbox"));
		lot.clear();
		lot.sendKeys("7\t");
		add("Cpo Ship");
		type("Cpo Ship", "Shipment No", "S" + code);
		toolbar("Save");
		stored(() -> DynamicEntityModel.findUniqueEntityBy("Cpo", "customerContact", code, false));
		closeMessage();
		// the ship details take the saved items and the shipment picked in the popup
		waitUntil(d -> {
			toolbar("Add Multiple Ship Details");
			return true;
		});
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		((JavascriptExecutor) driver).executeScript("arguments[0].click()", popup.findElement(By.cssSelector(".z-combobox-button")));
		click(By.xpath("//*[contains(@class,'z-combobox-open')]//*[contains(@class,'z-comboitem')][contains(.,'S" + code + "')]"));
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitUntil(d -> gridRows("Cpo Ship Dtl").size() == 1);
		// its colour/size popup shows the item's spec, colour and size by their number and codes
		lineColourSizePopupNames("Cpo Ship Dtl", "P" + code);
		toolbar("Save");
		DynamicEntity cpo = stored(() -> {
			DynamicEntity c = DynamicEntityModel.findUniqueEntityBy("Cpo", "customerContact", code, true);
			return c.getEntityCollection("cpoShipDtl").size() == 1 ? c : null;
		});
		assertEquals(7, cpo.getEntityCollection("cpoItem").iterator().next().getLong("lotNo").intValue());
		assertEquals("S" + code, cpo.getEntityCollection("cpoShipDtl").iterator().next().getEntity("cpoShipId").getString("shipmentNo"));
		// the VPO it generates names the colour and size of its line's and its ship detail's one row
		closeMessage();
		toolbar("Gen Vpo");
		// Gen Vpo opens the VPO form; the wait needs both the Vpo Item section and its one line.
		waitUntil(d -> !d.findElements(section("Vpo Item")).isEmpty() && gridRows("Vpo Item").size() == 1);
		lineColourSizePopupNames("Vpo Item", "P" + code);
		// The ship detail's popup is checked with null, so it is not required to name the spec.
		lineColourSizePopupNames("Vpo Ship Dtl", null);
		cell("Vpo Ship Dtl", 0, "Color Size").findElement(By.cssSelector("a, button")).click();
		// The ship detail's popup shows one colour/size row, from its single colour and size.
		assertEquals(1, waitFor(By.cssSelector(".cnt-grid-popup-win")).findElements(By.cssSelector("tr.z-row")).size());
		driver.findElement(By.xpath("//*[contains(@class,'cnt-grid-popup-win')]//button[normalize-space(.)='Close']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		// its ship detail names the customer PO's ship detail by its shipment, read-only, also after reopening
		assertEquals("S" + code, cell("Vpo Ship Dtl", 0, "Cpo Ship Dtl Id").getText());
		assertEquals(0, cell("Vpo Ship Dtl", 0, "Cpo Ship Dtl Id").findElements(By.tagName("input")).size());
		// A contact is typed so the saved VPO can be found by custContact.
		driver.findElement(fieldInput("Cust Contact")).sendKeys(code);
		toolbar("Save");
		DynamicEntity vpo = stored(() -> DynamicEntityModel.findUniqueEntityBy("Vpo", "custContact", code, false));
		openForEdit("Vendor POs", vpo.getString("refNo"));
		assertEquals("S" + code, cell("Vpo Ship Dtl", 0, "Cpo Ship Dtl Id").getText());
		// reopened, the line's colour/size popup names its spec by number
		openForEdit("Customer POs", cpo.getString("refNo"));
		lineColourSizePopupNames("Cpo Item", "P" + code);
	}

	@Test
	public void copiedCpoLineKeepsTheSpecColourAndSizeOfItsRows() throws Exception {
		newSpec();
		newCpoWithItem();
		// The first line is ticked so that the grid's Copy makes a second line from it.
		tick(gridRows("Cpo Item").get(0));
		driver.findElement(section("Cpo Item")).findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Copy']")).click();
		waitUntil(d -> gridRows("Cpo Item").size() == 2);
		toolbar("Save");
		DynamicEntity cpo = stored(() -> DynamicEntityModel.findUniqueEntityBy("Cpo", "customerContact", code, true));
		// the copy's colour/size rows, as the original's, hold the spec colour and size the ship details match
		for (DynamicEntity line : cpo.getEntityCollection("cpoItem")) {
			// Reads the first colour/size row of each line, the original's and the copy's.
			DynamicEntity cs = line.getEntityCollection("cpoItemCs").iterator().next();
			// The row holds the spec colour and size ids as strings, compared with the ids of the
			// saved spec's rows.
			assertEquals(spec.getEntityCollection("specColor").iterator().next().getId(), cs.getString("specColorId"));
			assertEquals(spec.getEntityCollection("specSize").iterator().next().getId(), cs.getString("specSizeId"));
		}
	}

	@Test
	public void mpoLineColourSizePopupNamesSpecColourAndSizeReadOnly() throws Exception {
		newSpec();
		newItem();
		// The Material PO is stored with only its refNo and then opened, so the item is added
		// through the form.
		DynamicEntity mpo = DynamicEntityModel.createDefaultEntity("Mpo");
		mpo.put("refNo", code);
		DynamicEntityModel.saveEntity(mpo);
		openForEdit("Material POs", code);
		toolbar("Items");
		// the picker names the item's spec by number
		waitUntil(d -> !d.findElements(By.xpath("//*[contains(@class,'cnt-grid-popup-win')]//a[normalize-space(.)='P" + code + "']")).isEmpty());
		// its columns show their headers and values whole
		assertEquals(true, showsWhole(driver.findElement(By.cssSelector(".cnt-grid-popup-win"))));
		pickInPopup(code);
		waitUntil(d -> gridRows("Mpo Items").size() == 1);
		lineColourSizePopupNames("Mpo Items", "P" + code);
		toolbar("Save");
		// The Mpo is returned only as a non-null sign that its lines are stored; null keeps the
		// wait going while mpoItems is empty.
		stored(() -> DynamicEntityModel.findUniqueEntityBy("Mpo", "refNo", code, true).getEntityCollection("mpoItems").isEmpty() ? null : mpo);
		openForEdit("Material POs", code);
		lineColourSizePopupNames("Mpo Items", "P" + code);
		// the quantity is the only box to enter
		cell("Mpo Items", 0, "Color Size").findElement(By.cssSelector("a, button")).click();
		WebElement cs = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		assertEquals(0, cs.findElements(By.cssSelector("input.z-textbox")).size());
	}

	@Test
	public void mpoLineChargeIsAShareOfTheLineChosen() throws Exception {
		// The line's price is 4 and its quantity 25, so it is worth 100, and a Percentage charge
		// of 10 on it comes to 10.
		DynamicEntity line = DynamicEntityModel.createDefaultEntity("MpoItem");
		line.put("item", newItem());
		line.put("price", new BigDecimal("4"));
		line.put("qty", Long.valueOf(25));
		DynamicEntity mpo = DynamicEntityModel.createDefaultEntity("Mpo");
		mpo.put("refNo", code);
		mpo.put("mpoItems", new ArrayList<DynamicEntity>(Collections.singletonList(line)));
		DynamicEntityModel.saveEntity(mpo);
		openForEdit("Material POs", code);
		add("Mpo Charges");
		// The charge row's line dropdown finds the MPO line by the item code.
		choose("Mpo Charges", "Mpo Item Id", code);
		choose("Mpo Charges", "Charge Type", "Charge");
		choose("Mpo Charges", "Calculate Type", "Percentage");
		type("Mpo Charges", "Charge Value", "10");
		toolbar("Save");
		DynamicEntity charge = stored(() -> {
			DynamicEntity m = DynamicEntityModel.findUniqueEntityBy("Mpo", "refNo", code, true);
			return m.getEntityCollection("mpoCharges").isEmpty() ? null : m.getEntityCollection("mpoCharges").iterator().next();
		});
		// The stored charge amount is 10 percent of the line's 100.
		assertEquals(0, new BigDecimal("10").compareTo(charge.getBigDecimal("chargeAmt")));
	}

	@Test
	public void vpoLinesKeepTheirCpoLineOrTakeATypedItemAndALotNo() throws Exception {
		newSpec();
		// The CPO line is built directly with the item, the spec, one colour row and one size row,
		// so picking it gives the VPO a complete line.
		DynamicEntity line = DynamicEntityModel.createDefaultEntity("CpoItem");
		line.put("itemId", newItem());
		line.put("itemNo", code);
		line.put("specId", spec);
		DynamicEntity color = row("CpoItemColor", "colorCode", "C" + code);
		color.put("specId", spec);
		line.put("cpoItemColor", new ArrayList<DynamicEntity>(Collections.singletonList(color)));
		line.put("cpoItemSize", new ArrayList<DynamicEntity>(Collections.singletonList(row("CpoItemSize", "sizeCode", "Z" + code))));
		DynamicEntity cpo = DynamicEntityModel.createDefaultEntity("Cpo");
		cpo.put("refNo", "C" + code);
		cpo.put("cpoItem", new ArrayList<DynamicEntity>(Collections.singletonList(line)));
		// The saved CPO is kept, so its line's id can be compared with the VPO line below.
		cpo = DynamicEntityModel.saveEntity(cpo);
		newDocument("Vendor POs", "Cust Contact");
		driver.findElement(fieldInput("Cust Contact")).sendKeys(code);
		toolbar("Customer PO Items");
		// The picker's row is picked by the CPO number, C plus the code.
		pickInPopup("C" + code);
		waitUntil(d -> gridRows("Vpo Item").size() == 1);
		// the picked line names its customer PO line by its item number
		assertEquals(code, cell("Vpo Item", 0, "Cpo Item Id").findElement(By.tagName("input")).getAttribute("value"));
		// the lines scroll sideways rather than cut their headers and values
		assertEquals(true, showsWhole(driver.findElement(section("Vpo Item"))));
		// the picked line's colour/size popup names its spec, colour and size
		lineColourSizePopupNames("Vpo Item", "P" + code);
		add("Vpo Item");
		// The second line is typed by hand: its item is chosen in the Item Id dropdown, and there
		// is no CPO line behind it.
		choose("Vpo Item", "Item Id", code);
		// the typed line takes the item number of the item picked
		waitUntil(d -> code.equals(cell("Vpo Item", 1, "Item No").findElement(By.tagName("input")).getAttribute("value")));
		toolbar("Save");
		DynamicEntity vpo = stored(() -> DynamicEntityModel.findUniqueEntityBy("Vpo", "custContact", code, true));
		// Covers both lines: the picked line has a cpoId, the typed one has none.
		for (DynamicEntity vpoLine : vpo.getEntityCollection("vpoItem")) {
			assertEquals(code, vpoLine.getEntity("itemId").getString("itemNo"));
			assertEquals(code, vpoLine.getString("itemNo"));
			// The picked line keeps its CPO line's id, and the typed line's cpoItemId must be
			// null.
			assertEquals(vpoLine.get("cpoId") == null ? null : cpo.getEntityCollection("cpoItem").iterator().next().getId(),
					vpoLine.getString("cpoItemId"));
			// The picked line's lotNo is 1 and the typed line's is 2.
			assertEquals(Long.valueOf(vpoLine.get("cpoId") == null ? 2 : 1), vpoLine.getLong("lotNo"));
		}
		// reopened, it names its spec by number too
		openForEdit("Vendor POs", vpo.getString("refNo"));
		lineColourSizePopupNames("Vpo Item", "P" + code);
	}

	@Test
	public void vendorInvoiceAddressIsCopied() {
		newDocument("Vendor Invoices", "Invoice No");
		// One empty address row is added, ticked and copied, so the grid goes from 1 row to 2.
		add("Vendor Invoice Addresses");
		tick(gridRows("Vendor Invoice Addresses").get(0));
		driver.findElement(section("Vendor Invoice Addresses"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Copy']")).click();
		waitUntil(d -> gridRows("Vendor Invoice Addresses").size() == 2);
	}

	@Test
	public void vendorInvoiceIsSavedWithALine() throws Exception {
		newDocument("Vendor Invoices", "Invoice No");
		driver.findElement(fieldInput("Invoice No")).sendKeys(code);
		driver.findElement(section("Vendor Invoice Ship Items"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		// Saving needs the one ship item line to be in the grid first; the stored invoice must
		// then hold that one line.
		waitUntil(d -> gridRows("Vendor Invoice Ship Items").size() == 1);
		toolbar("Save");
		DynamicEntity invoice = stored(() -> DynamicEntityModel.findUniqueEntityBy("VendorInvoice", "invoiceNo", code, true));
		assertEquals(1, invoice.getEntityCollection("vendorInvoiceShipItems").size());
	}

	/**
	 * A saved vendor PO, numbered V and the code, of a new vendor, with a ship detail of a new item
	 * and spec (numbered SP and the code), its line priced 2, with an unpriced colour/size row of 3
	 * (colour C and size Z and the code), or with none.
	 */
	private DynamicEntity newVpoWithShipDetail(boolean colourSize) throws Exception {
		// The line's sell price is 2 and the ship detail takes 3 of it, so the detail is worth 6
		// at the line's price.
		DynamicEntity vpoItem = DynamicEntityModel.createDynamicEntity("VpoItem");
		vpoItem.put("itemId", newItem());
		vpoItem.put("sellPrice", new BigDecimal("2"));
		DynamicEntity spec = DynamicEntityModel.createDefaultEntity("Spec");
		spec.put("refNo", "SP" + code);
		// The spec is saved first and set on the line. The saved copy is kept in the local
		// variable, so its id can go into the colour row.
		vpoItem.put("specId", spec = DynamicEntityModel.saveEntity(spec));
		DynamicEntity ship = DynamicEntityModel.createDynamicEntity("VpoShip");
		ship.put("shipmentNo", "S" + code);
		DynamicEntity dtl = DynamicEntityModel.createDynamicEntity("VpoShipDtl");
		dtl.put("vpoItemId", vpoItem);
		dtl.put("vpoShipId", ship);
		dtl.put("qty", 3);
		// With colourSize set, the detail gets one colour row, one size row and one colour/size
		// row that joins them with quantity 3 and no price. The strings RED and S stand as the
		// spec colour and size ids on all three rows.
		if (colourSize) {
			DynamicEntity color = row("VpoShipDtlColor", "specColorId", "RED");
			color.put("specId", spec.getId());
			color.put("colorCode", "C" + code);
			dtl.put("vpoShipDtlColor", new ArrayList<DynamicEntity>(Collections.singletonList(color)));
			DynamicEntity size = row("VpoShipDtlSize", "specSizeId", "S");
			size.put("sizeCode", "Z" + code);
			dtl.put("vpoShipDtlSize", new ArrayList<DynamicEntity>(Collections.singletonList(size)));
			DynamicEntity cs = row("VpoShipDtlCs", "specColorId", "RED");
			cs.put("specSizeId", "S");
			cs.put("colorSizeQty", 3L);
			dtl.put("vpoShipDtlCs", new ArrayList<DynamicEntity>(Collections.singletonList(cs)));
		}
		DynamicEntity vpo = DynamicEntityModel.createDefaultEntity("Vpo");
		vpo.put("refNo", "V" + code);
		// A new default vendor is saved, so bookings and invoices can be compared with the VPO by
		// its vendor's id.
		vpo.put("vendorId", DynamicEntityModel.saveEntity(DynamicEntityModel.createDefaultEntity("Vendor")));
		vpo.put("isLatest", Boolean.TRUE);
		vpo.put("vpoItem", new ArrayList<DynamicEntity>(Collections.singletonList(vpoItem)));
		vpo.put("vpoShip", new ArrayList<DynamicEntity>(Collections.singletonList(ship)));
		vpo.put("vpoShipDtl", new ArrayList<DynamicEntity>(Collections.singletonList(dtl)));
		// Returns the saved VPO, whose collections the tests read for the ids of its ship detail
		// and vendor.
		return DynamicEntityModel.saveEntity(vpo);
	}

	@Test
	public void vendorInvoiceTakesAVpoShipDetailWithItsOrderAndItem() throws Exception {
		DynamicEntity vpo = newVpoWithShipDetail(true);
		// marked official from its form, the VPO gives the lines picked from its ship detail what is left of it
		openForEdit("Vendor POs", "V" + code);
		// The VPO is marked official from its own form before an invoice picks from it.
		toolbar("Mark as Official");
		closeMessage();
		newDocument("Vendor Invoices", "Invoice No");
		driver.findElement(fieldInput("Invoice No")).sendKeys(code);
		toolbar("Vendor PO Ship Details");
		// The picker's row is picked by the VPO number, V plus the code.
		pickInPopup("V" + code);
		// the line shows the number of the ship detail's item
		waitUntil(d -> gridRows("Vendor Invoice Ship Items").stream().anyMatch(r -> r.getText().contains(code)));
		// and its ship detail by its shipment number, also after reopening
		assertEquals("S" + code, cell("Vendor Invoice Ship Items", 0, "Vpo Ship Dtl").getText());
		// the line takes the VPO line's price, which counts for the colour/size row without a VPO price
		toolbar("Save");
		DynamicEntity invoice = stored(() -> DynamicEntityModel.findUniqueEntityBy("VendorInvoice", "invoiceNo", code, true));
		assertEquals(vpo.getId(), invoice.getEntityCollection("vendorInvoiceShipItems").iterator().next().getEntity("vpo").getId());
		// The total is 3 × 2 = 6, the detail's quantity times the VPO line's price.
		assertEquals(0, new BigDecimal("6").compareTo(invoice.getBigDecimal("totalAmt")));
		openForEdit("Vendor Invoices", invoice.getString("refNo"));
		assertEquals("S" + code, cell("Vendor Invoice Ship Items", 0, "Vpo Ship Dtl").getText());
		// After reopening, the price box still holds the VPO line's 2.
		assertEquals("2", cell("Vendor Invoice Ship Items", 0, "Price").findElement(By.tagName("input")).getAttribute("value"));
		// a line picked from a shipment advice's line of the ship detail takes the VPO line's price too
		DynamicEntity line = DynamicEntityModel.createDynamicEntity("ShipmentAdviceShipmentItem");
		line.put("vendorPO", vpo);
		// The advice line points to the same ship detail that the first invoice took.
		line.put("vendorPOShipmentItem", vpo.getEntityCollection("vpoShipDtl").iterator().next());
		DynamicEntity advice = DynamicEntityModel.createDefaultEntity("ShipmentAdvice");
		advice.put("shipmentAdviceNo", "A" + code);
		advice.put("shipmentAdviceShipmentItems", new ArrayList<DynamicEntity>(Collections.singletonList(line)));
		DynamicEntityModel.saveEntity(advice);
		newDocument("Vendor Invoices", "Invoice No");
		toolbar("Shipment Advice Items");
		// the picker names the advice, and the ship detail by its item's number and its quantity
		WebElement picker = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// The picker row shows, separated by spaces, the advice number, the VPO number, the
		// shipment number, the item number and the quantity 3.00.
		waitUntil(d -> picker.getText().contains("A" + code + " V" + code + " S" + code + " " + code + " 3.00"));
		pickInPopup("V" + code);
		waitUntil(d -> gridRows("Vendor Invoice Ship Items").size() == 1);
		// The line picked through the advice also shows the VPO line's price 2.
		assertEquals("2", cell("Vendor Invoice Ship Items", 0, "Price").findElement(By.tagName("input")).getAttribute("value"));
		// the first invoice took all 3
		assertEquals("0", cell("Vendor Invoice Ship Items", 0, "Invoice Qty").findElement(By.tagName("input")).getAttribute("value"));
	}

	@Test
	public void shipmentBookingTakesTheVendorAndSpecOfAPickedVpoShipDetail() throws Exception {
		DynamicEntity vpo = newVpoWithShipDetail(true);
		newDocument("Shipment Bookings", "Shipment Booking No");
		driver.findElement(fieldInput("Shipment Booking No")).sendKeys(code);
		toolbar("Vendor PO Ship Details");
		pickInPopup("V" + code);
		// the line shows the number of its spec
		waitUntil(d -> !driver.findElement(section("Shipment Booking Shipment Items")).findElements(By.xpath(".//input[@value='SP" + code + "']")).isEmpty());
		lineColourSizePopupNames("Shipment Booking Shipment Items", "SP" + code);
		// the line names its VPO ship detail by its shipment's number
		assertEquals("S" + code, cell("Shipment Booking Shipment Items", 0, "Vendor PO Shipment Item").getText());
		toolbar("Save");
		DynamicEntity booking = stored(() -> DynamicEntityModel.findUniqueEntityBy("ShipmentBooking", "shipmentBookingNo", code, true));
		// The booking takes the picked VPO's vendor, compared by id.
		assertEquals(vpo.getEntity("vendorId").getId(), booking.getEntity("vendor").getId());
		// an advice picking the booking's line takes the booking's vendor, and its vendor invoice too
		newDocument("Shipment Advices", "Shipment Advice No");
		driver.findElement(fieldInput("Shipment Advice No")).sendKeys(code);
		toolbar("Shipment Booking Items");
		// the picker names the booking and the item (both the code) and the VPO shipment by number
		WebElement picker = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> picker.findElements(By.xpath(".//td[normalize-space(.)='" + code + "']")).size() == 2
				&& !picker.findElements(By.xpath(".//td[normalize-space(.)='S" + code + "']")).isEmpty());
		// The row is picked by the VPO number, V plus the code, shown in the picker.
		pickInPopup("V" + code);
		waitUntil(d -> gridRows("Shipment Advice Shipment Items").size() == 1);
		toolbar("Save");
		stored(() -> DynamicEntityModel.findUniqueEntityBy("ShipmentAdvice", "shipmentAdviceNo", code, false));
		closeMessage();
		// its line leaves out the link to the booking's line, named by the booking and VPO shipment beside it
		assertEquals(0, driver.findElement(section("Shipment Advice Shipment Items")).findElements(By.xpath(".//th[normalize-space(.)='Shipment Booking Shipment Item']")).size());
		// its booking's number shows whole in the line's dropdown
		assertEquals(true, showsWhole(driver.findElement(section("Shipment Advice Shipment Items"))));
		// Generating from the saved advice opens an invoice form whose number still has to be
		// typed.
		toolbar("Generate Vendor Inv");
		waitFor(fieldInput("Invoice No")).sendKeys(code);
		toolbar("Save");
		DynamicEntity invoice = stored(() -> DynamicEntityModel.findUniqueEntityBy("VendorInvoice", "invoiceNo", code, true));
		// The vendor passes from the VPO to the booking, then to the advice, then to the invoice,
		// so the ids match.
		assertEquals(booking.getEntity("vendor").getId(), invoice.getEntity("vendor").getId());
		// The invoice line keeps the VPO line's price 2.
		assertEquals(0, new BigDecimal("2").compareTo(invoice.getEntityCollection("vendorInvoiceShipItems").iterator().next().getBigDecimal("price")));
	}

	@Test
	public void shipmentBookingPickedTwiceKeepsOneColourSizeRowALine() throws Exception {
		newVpoWithShipDetail(true);
		newDocument("Shipment Bookings", "Shipment Booking No");
		driver.findElement(fieldInput("Shipment Booking No")).sendKeys(code);
		// The same ship detail is picked twice, and each pick adds a line, so the count goes from
		// 1 to 2; lines is a final copy for the wait.
		for (int picked = 1; picked <= 2; picked++) {
			int lines = picked;
			toolbar("Vendor PO Ship Details");
			pickInPopup("V" + code);
			waitUntil(d -> gridRows("Shipment Booking Shipment Items").size() == lines);
		}
		toolbar("Save");
		DynamicEntity booking = stored(() -> DynamicEntityModel.findUniqueEntityBy("ShipmentBooking", "shipmentBookingNo", code, true));
		for (DynamicEntity line : booking.getEntityCollection("shipmentBookingShipmentItems")) {
			// Each of the two lines holds exactly one colour/size row.
			assertEquals(1, line.getEntityCollection("shipmentBookingItemCS").size());
		}
	}

	@Test
	public void bookingAndAdviceTakeWhatIsLeftOfAnOfficialVpoShipDetail() throws Exception {
		// No colour/size rows here, so only the quantities left on the ship detail matter.
		DynamicEntity vpo = newVpoWithShipDetail(false);
		// another advice sends 1 of its 3
		DynamicEntity line = DynamicEntityModel.createDynamicEntity("ShipmentAdviceShipmentItem");
		line.put("vendorPOShipmentItem", vpo.getEntityCollection("vpoShipDtl").iterator().next());
		// The other advice has sent 1 of the detail's 3.
		line.put("sentQty", 1L);
		DynamicEntity advice = DynamicEntityModel.createDefaultEntity("ShipmentAdvice");
		advice.put("isLatest", Boolean.TRUE);
		advice.put("shipmentAdviceShipmentItems", new ArrayList<DynamicEntity>(Collections.singletonList(line)));
		DynamicEntityModel.saveEntity(advice);
		// The VPO is marked official from the search view before the booking and advice pick from
		// it.
		markOfficial("Vendor POs", "V" + code);
		newDocument("Shipment Bookings", "Shipment Booking No");
		toolbar("Vendor PO Ship Details");
		pickInPopup("V" + code);
		waitUntil(d -> gridRows("Shipment Booking Shipment Items").size() == 1);
		// The booking line offers all 3; the other advice's 1 does not reduce it.
		assertEquals("3", cell("Shipment Booking Shipment Items", 0, "Booked Qty").findElement(By.tagName("input")).getAttribute("value"));
		newDocument("Shipment Advices", "Shipment Advice No");
		toolbar("Vendor PO Ship Details");
		pickInPopup("V" + code);
		waitUntil(d -> gridRows("Shipment Advice Shipment Items").size() == 1);
		// The advice line offers 3 − 1 = 2. The booking above was never saved, so it takes nothing
		// off.
		assertEquals("2", cell("Shipment Advice Shipment Items", 0, "Sent Qty").findElement(By.tagName("input")).getAttribute("value"));
	}

	@Test
	public void shipmentAdviceLineShowsItsContainer() throws Exception {
		// The same container object goes into the line and into the advice's containers, so the
		// line refers to a container of its own advice.
		DynamicEntity container = row("ShipmentAdviceContainer", "containerNo", "K" + code);
		DynamicEntity line = DynamicEntityModel.createDynamicEntity("ShipmentAdviceShipmentItem");
		line.put("shipmentAdviceContainer", container);
		DynamicEntity vpoShipDtl = newVpoWithShipDetail(true).getEntityCollection("vpoShipDtl").iterator().next();
		line.put("vendorPOShipmentItem", vpoShipDtl);
		// a colour/size row of a colour and size of the ship detail's spec, as picking it gives
		DynamicEntity color = row("ShipmentAdviceItemColor", "specColorId", "RED");
		color.put("colorCode", "C" + code);
		DynamicEntity size = row("ShipmentAdviceItemSize", "specSizeId", "S");
		size.put("sizeCode", "Z" + code);
		DynamicEntity cs = row("ShipmentAdviceItemCS", "specColorId", "RED");
		cs.put("specSizeId", "S");
		// The colour/size row carries the spec id of the ship detail's VPO line, so the popup can
		// name that spec.
		cs.put("specId", vpoShipDtl.getEntity("vpoItemId").getEntity("specId").getId());
		line.put("shipmentAdviceItemColors", new ArrayList<DynamicEntity>(Collections.singletonList(color)));
		line.put("shipmentAdviceItemSizes", new ArrayList<DynamicEntity>(Collections.singletonList(size)));
		line.put("shipmentAdviceItemCS", new ArrayList<DynamicEntity>(Collections.singletonList(cs)));
		DynamicEntity advice = DynamicEntityModel.createDefaultEntity("ShipmentAdvice");
		advice.put("refNo", code);
		advice.put("shipmentAdviceContainers", new ArrayList<DynamicEntity>(Collections.singletonList(container)));
		advice.put("shipmentAdviceShipmentItems", new ArrayList<DynamicEntity>(Collections.singletonList(line)));
		DynamicEntityModel.saveEntity(advice);
		openForEdit("Shipment Advices", code);
		// Waits until the container number, K plus the code, shows in an input of the line grid.
		waitUntil(d -> !driver.findElement(section("Shipment Advice Shipment Items")).findElements(By.xpath(".//input[@value='K" + code + "']")).isEmpty());
		lineColourSizePopupNames("Shipment Advice Shipment Items", "SP" + code);
		assertEquals("S" + code, cell("Shipment Advice Shipment Items", 0, "Vendor PO Shipment Item").getText());
	}

	@Test
	public void customerInvoicePicksCpoShipDetails() throws Exception {
		newSpec();
		DynamicEntity cpoItem = DynamicEntityModel.createDynamicEntity("CpoItem");
		cpoItem.put("itemId", newItem());
		// The CPO line's sell price is 2.5, and its colour/size row below has no price of its own.
		cpoItem.put("sellPrice", new BigDecimal("2.5"));
		// its colour/size row has no price
		DynamicEntity itemCs = row("CpoItemCs", "specColorId", "RED");
		itemCs.put("specSizeId", "S");
		cpoItem.put("cpoItemCs", new ArrayList<DynamicEntity>(Collections.singletonList(itemCs)));
		DynamicEntity ship = row("CpoShip", "shipmentNo", "S" + code);
		DynamicEntity dtl = DynamicEntityModel.createDynamicEntity("CpoShipDtl");
		dtl.put("cpoItemId", cpoItem);
		dtl.put("cpoShipId", ship);
		// The ship detail takes 4, and its colour/size row also holds 4.
		dtl.put("qty", 4);
		DynamicEntity color = row("CpoShipDtlColor", "specColorId", "RED");
		color.put("specId", spec.getId());
		color.put("colorCode", "C" + code);
		DynamicEntity size = row("CpoShipDtlSize", "specSizeId", "S");
		size.put("sizeCode", "Z" + code);
		dtl.put("cpoShipDtlColor", new ArrayList<DynamicEntity>(Collections.singletonList(color)));
		dtl.put("cpoShipDtlSize", new ArrayList<DynamicEntity>(Collections.singletonList(size)));
		DynamicEntity cs = row("CpoShipDtlCs", "specColorId", "RED");
		cs.put("specSizeId", "S");
		cs.put("colorSizeQty", 4L);
		dtl.put("cpoShipDtlCs", new ArrayList<DynamicEntity>(Collections.singletonList(cs)));
		DynamicEntity cpo = DynamicEntityModel.createDefaultEntity("Cpo");
		cpo.put("refNo", "C" + code);
		cpo.put("custId", DynamicEntityModel.saveEntity(DynamicEntityModel.createDefaultEntity("Cust")));
		cpo.put("cpoItem", new ArrayList<DynamicEntity>(Collections.singletonList(cpoItem)));
		cpo.put("cpoShip", new ArrayList<DynamicEntity>(Collections.singletonList(ship)));
		cpo.put("cpoShipDtl", new ArrayList<DynamicEntity>(Collections.singletonList(dtl)));
		cpo = DynamicEntityModel.saveEntity(cpo);
		// another invoice takes 1 of its 4
		DynamicEntity invoiced = DynamicEntityModel.createDynamicEntity("CustInvItem");
		invoiced.put("cpoShipDtlId", cpo.getEntityCollection("cpoShipDtl").iterator().next());
		invoiced.put("qty", 1L);
		DynamicEntity other = DynamicEntityModel.createDefaultEntity("CustInv");
		other.put("custInvItem", new ArrayList<DynamicEntity>(Collections.singletonList(invoiced)));
		DynamicEntityModel.saveEntity(other);
		// The CPO is marked official from its search view before the invoice picks from it.
		markOfficial("Customer POs", "C" + code);
		newDocument("Customer Invoices", "Inv No");
		driver.findElement(fieldInput("Inv No")).sendKeys(code);
		toolbar("Customer PO Ship Details");
		pickInPopup("C" + code);
		// the line shows its order, shipment and item by their numbers
		waitUntil(d -> gridRows("Cust Inv Item").stream().anyMatch(r -> r.getText().contains("C" + code) && r.getText().contains("S" + code)));
		// The line offers 4 − 1 = 3, what the other invoice left.
		assertEquals("3", cell("Cust Inv Item", 0, "Qty").findElement(By.tagName("input")).getAttribute("value"));
		// its colour/size popup names the spec, colour and size by their number and codes
		lineColourSizePopupNames("Cust Inv Item", "P" + code);
		toolbar("Save");
		DynamicEntity invoice = stored(() -> DynamicEntityModel.findUniqueEntityBy("CustInv", "invNo", code, true));
		DynamicEntity line = invoice.getEntityCollection("custInvItem").iterator().next();
		assertEquals(cpo.getId(), line.getEntity("cpoId").getId());
		assertEquals(cpoItem.getEntity("itemId").getId(), line.getEntity("itemId").getId());
		// The invoice takes its customer from the picked CPO.
		assertEquals(cpo.getEntity("custId").getId(), invoice.getEntity("custId").getId());
		// the unpriced colour/size row takes the line's price
		assertEquals(0, new BigDecimal("10").compareTo(invoice.getBigDecimal("totalAmt")));
		// reopened, it names them still
		openForEdit("Customer Invoices", invoice.getString("refNo"));
		// After reopening, the popup still names the spec, colour and size.
		lineColourSizePopupNames("Cust Inv Item", "P" + code);
		// the packing list is offered for download, with no message
		toolbar("Print Packing List");
		// A download gives nothing to wait for, so the test pauses two seconds and then requires
		// that no message box is open.
		Thread.sleep(2000);
		assertEquals(0, driver.findElements(By.cssSelector(".z-messagebox-window")).size());
	}

	@Test
	public void letterOfCreditDocumentsRequiredAreCodesOfTheirBook() {
		newDocument("Letters of Credit", "Letter Of Credit No");
		toolbar("Codes");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// Packing List must be listed in the popup and US Dollar must not.
		waitUntil(d -> popup.getText().contains("Packing List"));
		assertEquals(false, popup.getText().contains("US Dollar"));
		pickRows(popup, "Packing List");
		waitUntil(d -> gridRows("Letter Of Credit Docs Reqs").size() == 1);
	}

	@Test
	public void shipmentPicksAVpoShipDetail() throws Exception {
		DynamicEntity vpo = newVpoWithShipDetail(true);
		newDocument("Shipments", "Total Items");
		toolbar("Vendor PO Ship Details");
		pickInPopup("V" + code);
		waitUntil(d -> gridRows("Ship Item").stream().anyMatch(r -> r.getText().contains(code)));
		// the line names its VPO ship detail by its shipment's number
		assertEquals("S" + code, cell("Ship Item", 0, "Vpo Ship Dtl Id").getText());
		// its colour/size popup names the spec, colour and size; a quantity changed there is kept
		lineColourSizePopupNames("Ship Item", "SP" + code);
		cell("Ship Item", 0, "Color Size").findElement(By.cssSelector("a, button")).click();
		WebElement cs = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// cell is given the popup itself, so it looks for the Qty column in the popup's grid.
		WebElement qty = cell(cs, 0, "Qty").findElement(By.tagName("input"));
		qty.clear();
		// 2 replaces the 3 that came from the VPO ship detail.
		qty.sendKeys("2\t");
		cs.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		toolbar("Save");
		// The saved line is found by its VPO id. Its parentId names the shipment, whose header
		// gives the refNo used to reopen it.
		DynamicEntity line = stored(() -> DynamicEntityModel.findUniqueEntityBy("ShipItem", "vpoId", vpo.getId(), false));
		openForEdit("Shipments", DynamicEntityModel.getEntityHeaderById("Shipment", line.getString("parentId")).getString("refNo"));
		cell("Ship Item", 0, "Color Size").findElement(By.cssSelector("a, button")).click();
		WebElement reopened = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// The reopened popup must show the quantity 2 that was stored.
		waitUntil(d -> "2".equals(cell(reopened, 0, "Qty").findElement(By.tagName("input")).getAttribute("value")));
	}

	@Test
	public void eventTypePopupNamesTheTypes() {
		newDocument("Triggers", "Name");
		driver.findElement(section("Listeners"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// The popup lists both types before it is left; closeMessages only clears messages.
		waitUntil(d -> popup.getText().contains("Action Performed") && popup.getText().contains("CPM Field Changes"));
		closeMessages();
	}

	@Test
	public void vpoMarkedAllInvoiceIssuedShowsItsStatusByLabel() {
		newDocument("Vendor POs", "Cust Contact");
		toolbar("Save");
		closeMessage();
		toolbar("All Invoice Issued Status");
		closeMessage();
		// The header's text must end with the status label, not a code.
		waitUntil(d -> d.findElement(By.cssSelector(".cbx-form-header")).getText().endsWith(" All Invoice Issued"));
	}

	@Test
	public void approvalListenerPicksItsTemplateAndShowsItsTypeAtOnce() throws Exception {
		// The template is saved as latest with the name T plus the code, so the listener's picker
		// can list it.
		DynamicEntity templ = DynamicEntityModel.createDefaultEntity("AprvTempl");
		templ.put("name", "T" + code);
		templ.put("isLatest", Boolean.TRUE);
		String id = DynamicEntityModel.saveEntity(templ).getId();
		newDocument("Triggers", "Name");
		driver.findElement(fieldInput("Name")).sendKeys(code);
		driver.findElement(section("Listeners"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		// Choosing the Approval Field Changes type opens a definition popup, which holds a
		// selection box.
		waitFor(By.xpath("//*[contains(@class,'cnt-grid-popup-win')]//tr[contains(@class,'z-row')][contains(.,'Approval Field Changes')]")).click();
		// The definition popup is told apart from other popups by the selection box it holds.
		WebElement def = waitFor(By.xpath("//*[contains(@class,'cnt-grid-popup-win')][.//*[contains(@class,'cbx-selectionbox')]]"));
		def.findElement(By.cssSelector(".cbx-ref-act")).click();
		// The template picker is the modal window without a selection box, so the definition popup
		// behind it is not matched.
		pickRows(waitFor(By.xpath("//*[contains(@class,'z-window-modal')][not(.//*[contains(@class,'cbx-selectionbox')])]")), "T" + code);
		def.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitUntil(d -> gridRows("Listeners").size() == 1 && gridRows("Listeners").get(0).getText().contains("Approval Field Changes"));
		toolbar("Save");
		DynamicEntity trigger = stored(() -> DynamicEntityModel.findUniqueEntityBy("Trigger", "name", code, true));
		// The stored listener points to the chosen template by id.
		assertEquals(id, trigger.getEntityCollection("listeners").iterator().next().getEntity("aprvTmplId").getId());
	}

	@Test
	public void actionTypePopupAddsTheChosenAction() throws Exception {
		newDocument("Triggers", "Name");
		driver.findElement(fieldInput("Name")).sendKeys(code);
		driver.findElement(section("Actions"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> popup.getText().contains("CPM Task Update") && popup.getText().contains("Send Notification"));
		popup.findElement(By.xpath(".//tr[contains(@class,'z-row')][contains(.,'Invoke API')]")).click();
		// Choosing Invoke API opens a definition popup with a textarea, and the typed code becomes
		// the action's details.
		WebElement def = waitFor(By.xpath("//*[contains(@class,'cnt-grid-popup-win')][.//textarea]"));
		def.findElement(By.tagName("textarea")).sendKeys(code + "\t");
		def.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitUntil(d -> gridRows("Actions").size() == 1);
		toolbar("Save");
		DynamicEntity trigger = stored(() -> DynamicEntityModel.findUniqueEntityBy("Trigger", "name", code, true));
		DynamicEntity action = trigger.getEntityCollection("actions").iterator().next();
		// The stored action's type number must be 3, and its details must be the typed code.
		assertEquals(3, action.getLong("actionType").intValue());
		assertEquals(code, action.getString("details"));
	}
}
