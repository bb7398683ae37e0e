/*
 * Runs browser tests against the document forms of a new customer and of a few other document
 * types. Before each test a unique code is built and a new Customers document is opened. Each test
 * types into fields, presses toolbar or grid menu items and picks rows in popups. The test then
 * either waits on the page or reads the saved customer back through DynamicEntityModel by its
 * code. The static counter is shared across all tests, while the code belongs to the single test
 * that built it.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * The document forms: a new document's form opens from its search view, is
 * saved, edits its grids and picks records in popups.
 */
public class DocumentFormUiTest extends UiTestCase {

	/**
	 * Static, so it keeps counting across the new instance JUnit makes for each test; two tests
	 * started in the same millisecond still get different codes.
	 */
	private static int seq;

	private String code;

	@Before
	public void newCustomer() {
		// The concatenation runs left to right as text, not as a sum: a time remainder of 12345
		// and seq 3 give "UIF123453". The modulo keeps the code short.
		code = "UIF" + System.currentTimeMillis() % 100000 + (++seq);
		newDocument("Customers", "Cust Code");
	}

	/**
	 * Pads the class attribute with spaces so only the whole class word cbx-field matches, not a
	 * longer class that starts with it. The label goes into a single-quoted XPath literal, so it
	 * must not contain an apostrophe.
	 */
	private static By field(String label) {
		return By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='" + label + "']]");
	}

	/**
	 * Looks for the menu item inside the titled section only, so a button with the same text in
	 * another grid or the toolbar is not clicked; findElement throws if either part is absent.
	 */
	private static void clickInSection(String title, String text) {
		driver.findElement(section(title))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='" + text + "']"))
				.click();
	}

	/**
	 * Ticks the check box of a grid row.
	 */

	private DynamicEntity stored() throws Exception {
		// The save-polling lambdas treat a null result or a thrown exception as "not stored yet".
		return DynamicEntityModel.findUniqueEntityBy("Cust", "custCode", code, true);
	}

	/**
	 * Saves a customer, then builds a budget from the main window whose customer grid is filled
	 * through the popup, and checks that the first row shows the customer's refNo.
	 */
	@Test
	public void budgetIsMadeFromTheMainWindowAndPicksItsCustomers() throws Exception {
		driver.findElement(fieldInput("Cust Code")).sendKeys(code);
		clickText("Save");
		closeMessage();
		// The refNo assigned on save is the value the budget's Customer cell is expected to show.
		String cust = stored().getString("refNo");
		// Reloads the application root to leave the customer form before opening Budgets.
		driver.get(server.getUrl());
		clickText("Budgets");
		clickText("New");
		waitFor(section("Budget Customers"));
		clickInSection("Budget Customers", "Customers");
		pickRows(waitFor(By.cssSelector(".z-window-modal")), code);
		toolbar("Save");
		closeMessage();
		// Waits for the header text before reading the grid, so the assertion reads the saved
		// budget form.
		waitUntil(d -> d.findElement(By.cssSelector(".cbx-form-header")).getText().contains("EGBUDGET"));
		assertEquals(cust, cell("Budget Customers", 0, "Customer").findElement(By.tagName("input")).getAttribute("value"));
	}

	@Test
	public void j12j14NewDocumentOpensAndIsSaved() throws Exception {
		WebElement custCode = driver.findElement(fieldInput("Cust Code"));
		custCode.sendKeys(code);
		driver.findElement(fieldInput("Business Name")).sendKeys("Business " + code);
		clickText("Save");
		// The lookup can throw while the save is still running; such a failure counts as false so
		// polling goes on.
		waitUntil(d -> {
			try {
				return stored() != null;
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals("Business " + code, stored().getString("businessName"));
		closeMessages();
		// After the messages close, the form must still hold the typed code in its Cust Code
		// input.
		waitUntil(d -> code.equals(d.findElement(fieldInput("Cust Code")).getAttribute("value")));
	}

	/**
	 * Row counts grow as 1 (Add), 2 (Copy of the ticked row), 3 (Add). Rows 1 and 2 are then
	 * ticked and deleted, leaving row 0.
	 */
	@Test
	public void gridRowsAreAddedCopiedAndDeleted() throws Exception {
		clickInSection("Cust Contact", "Add");
		waitUntil(d -> gridRows("Cust Contact").size() == 1);
		// Copy acts on the ticked rows, so the first row must be ticked before it is pressed.
		tick(gridRows("Cust Contact").get(0));
		clickInSection("Cust Contact", "Copy");
		closeMessages();
		waitUntil(d -> gridRows("Cust Contact").size() == 2);
		clickInSection("Cust Contact", "Add");
		waitUntil(d -> gridRows("Cust Contact").size() == 3);
		tick(gridRows("Cust Contact").get(1));
		tick(gridRows("Cust Contact").get(2));
		clickInSection("Cust Contact", "Delete");
		// a deleted row is struck through at once
		waitUntil(d -> gridRows("Cust Contact").get(1).findElement(By.cssSelector("td.z-cell")).getCssValue("text-decoration").contains("line-through"));
		// the tick-box column is as narrow in a grid with width to spare as in one that scrolls
		assertEquals(tickBoxWidth("Cust Contact"), tickBoxWidth("Cust Attachment"));
		// the row kept is stored under its customer
		driver.findElement(fieldInput("Cust Code")).sendKeys(code);
		clickText("Save");
		// The stored() lookup is handed to await as a callback, and its result is the saved
		// customer checked next.
		DynamicEntity cust = await(this::stored);
		// Only the first stored contact is read; its parentId must be the customer's id.
		assertEquals(cust.getId(), cust.getEntityCollection("custContact").iterator().next().getString("parentId"));
	}

	/**
	 * Pixel width of the first column header in the section, which is the tick-box column.
	 */
	private static int tickBoxWidth(String grid) {
		return driver.findElement(section(grid)).findElement(By.cssSelector(".z-column")).getSize().width;
	}

	/**
	 * Opens a new forwarder, picks the first airport in the "..." lookup and checks that its label
	 * appears in the field.
	 */
	@Test
	public void lookupPopupOkAddsThePickedRecord() {
		newDocument("Forwarders", "Forwarder Code");
		WebElement field = driver.findElement(field("Airports Covered"));
		field.findElement(By.xpath(".//a[normalize-space(.)='...']")).click();
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> !popup.findElements(By.cssSelector("tr.z-row")).isEmpty());
		WebElement row = popup.findElements(By.cssSelector("tr.z-row")).get(0);
		// The row text is read before OK because the popup and its rows are gone afterwards.
		String rowText = row.getText();
		tick(row);
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		String picked = field.findElement(By.cssSelector(".cbx-ref-item .z-label")).getText();
		// The non-empty check is needed because rowText.contains("") would always be true.
		assertTrue(picked.length() > 0 && rowText.contains(picked));
	}

	@Test
	public void pickerDrawsAllItsRowsWhole() {
		driver.findElement(field("Cust Codelist 1")).findElement(By.xpath(".//a[normalize-space(.)='...']")).click();
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// the codes past the first fifty rows are drawn at once, and their column fits them too
		waitUntil(d -> popup.findElements(By.cssSelector("tr.z-row")).size() > 50);
		// Equal counts mean every drawn row, including those past the first fifty, has its check
		// box.
		assertEquals(popup.findElements(By.cssSelector("tr.z-row")).size(), popup.findElements(By.cssSelector("tr.z-row .z-checkbox")).size());
		assertTrue(showsWhole(popup));
	}

	/**
	 * Stores an Item with the test's code, then adds it to a new Vendor PO through the toolbar's
	 * Items popup.
	 */
	@Test
	public void selectionPopupOkAddsThePickedRowsToTheGrid() throws Exception {
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		item.put("refNo", code);
		item.put("itemNo", code);
		item.put("isLatest", Boolean.TRUE);
		DynamicEntityModel.saveEntity(item);
		newDocument("Vendor POs", "Cust Contact");
		// The XPath only matches an Items menu item inside an element of class cbx-toolbar.
		click(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Items']"));
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		pickRows(popup, code);
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		closeMessages();
		waitUntil(d -> gridRows("Vpo Item").size() == 1);
	}
}
