/*
 * Drives the sourcing forms through a browser and checks the records they store. Before each test
 * newCode makes a code that marks every number and name the test types or seeds. The tests often
 * seed records straight through DynamicEntityModel with newRecord, work the form with the base
 * class's helpers, and then poll the store with stored before asserting on what was saved. The one
 * test that creates a validation rule deletes it again in a finally block.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * The sourcing flows through the forms and the form engine's jobs met on them.
 */
public class SourcingFlowUiTest extends UiTestCase {

	/**
	 * Counts the codes made in this JVM, so two tests that start in the same millisecond still
	 * differ. It is static because JUnit 4 makes a new instance for each test method.
	 */
	private static int seq;

	private String code;

	@Before
	public void newCode() {
		// This is string concatenation, not addition: with the clock ending in 12345 and seq
		// becoming 3, the code is SFU123453. The modulo keeps at most five clock digits, and
		// leading zeros are dropped.
		code = "SFU" + System.currentTimeMillis() % 100000 + (++seq);
	}

	private static By field(String label) {
		// The space-padded class test matches cbx-field only as a whole class token, so a
		// cbx-field-value div is not matched. The label is compared after whitespace normalisation
		// and sits inside a single-quoted XPath literal.
		return By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='" + label + "']]");
	}

	/**
	 * Ticks the rows of the open popup showing the text and presses OK.
	 */
	private static void pickInPopup(String text) {
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		pickRows(popup, text);
		// The popup must be gone before the messages are closed and the caller goes on to the
		// form.
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		closeMessages();
	}

	/**
	 * Waits until the stored record is found, and gives it back.
	 */
	private static DynamicEntity stored(Callable<DynamicEntity> find) throws Exception {
		// A lookup that throws counts as not yet stored, so the wait goes on instead of failing.
		waitUntil(d -> {
			try {
				return find.call() != null;
			} catch (Exception e) {
				return false;
			}
		});
		// The lookup runs once more after the wait, and any exception from this call reaches the
		// test.
		return find.call();
	}

	private static DynamicEntity newRecord(String entity, String... values) throws Exception {
		DynamicEntity e = DynamicEntityModel.createDefaultEntity(entity);
		// values holds key/value pairs. An odd count throws ArrayIndexOutOfBoundsException when
		// the last key is read.
		for (int i = 0; i < values.length; i += 2) {
			e.put(values[i], values[i + 1]);
		}
		// This is set after the pairs, so it overrides any isLatest passed in.
		e.put("isLatest", Boolean.TRUE);
		return DynamicEntityModel.saveEntity(e);
	}

	@Test
	public void itemIsSavedAndGivesABrief() throws Exception {
		newDocument("Items", "Item No");
		driver.findElement(fieldInput("Item No")).sendKeys(code);
		driver.findElement(fieldInput("Item Name")).sendKeys("Item " + code);
		toolbar("Save");
		DynamicEntity item = stored(() -> DynamicEntityModel.findUniqueEntityBy("Item", "itemNo", code, true));
		assertEquals("Item " + code, item.getString("itemName"));
		closeMessages();
		toolbar("New Brief Doc");
		closeMessages();
		// The new brief opens with the item's number already filled in. The presence of a Brief No
		// field shows that the brief form is the one open.
		waitUntil(d -> code.equals(d.findElement(fieldInput("Item No")).getAttribute("value"))
				&& !d.findElements(fieldInput("Brief No")).isEmpty());
	}

	@Test
	public void briefIsSaved() throws Exception {
		// The vendor is stored before the form opens, so the Vendor Id picker can list it by its
		// business name.
		DynamicEntity vendor = newRecord("Vendor", "refNo", code + "V", "vendorCode", code, "businessName", "Vendor " + code);
		newDocument("Briefs", "Brief No");
		driver.findElement(fieldInput("Brief No")).sendKeys(code);
		driver.findElement(fieldInput("Short Desc")).sendKeys("Brief " + code);
		// a vendor row lists the vendors by name and is marked considered
		driver.findElement(section("Brief Vendor")).findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		// Picking starts only once the added row shows its initial Unconfirmed status.
		waitUntil(d -> "Unconfirmed".equals(cell("Brief Vendor", 0, "Status").findElement(By.cssSelector("input")).getAttribute("value")));
		// pick is given a lambda, so the cell is looked up inside pick rather than found once
		// here.
		pick(() -> cell("Brief Vendor", 0, "Vendor Id"), "Vendor " + code);
		pick(() -> cell("Brief Vendor", 0, "Status"), "Considered");
		toolbar("Save");
		DynamicEntity brief = stored(() -> DynamicEntityModel.findUniqueEntityBy("Brief", "briefNo", code, true));
		assertEquals("Brief " + code, brief.getString("shortDesc"));
		// a brief saved without an item gets a new item of its own
		assertEquals("new", brief.getString("status"));
		assertEquals(Boolean.TRUE, brief.getBoolean("isDefaultItem"));
		assertTrue(brief.getEntity("itemId") != null);
		assertEquals(vendor.getId(), brief.getEntityCollection("briefVendor").iterator().next().getEntity("vendorId").getId());
		// numbered in its domain and stored as the item form stores an item
		DynamicEntity item = DynamicEntityModel.getFullEntity("Item", brief.getEntity("itemId").getId());
		assertEquals(brief.getDomainId(), item.getDomainId());
		assertEquals(Boolean.TRUE, item.getBoolean("isLatest"));
		closeMessage();
		// its RFQ, asked for right after Save with nothing left unsaved, takes the vendor
		toolbar("Request For Quote");
		// The brief's one considered vendor becomes the RFQ's only vendor row.
		waitUntil(d -> gridRows("Rfq Vendor").size() == 1);
	}

	@Test
	public void rfqPicksItems() throws Exception {
		newRecord("Item", "refNo", code, "itemNo", code);
		newDocument("RFQs", "Rfq No");
		driver.findElement(fieldInput("Rfq No")).sendKeys(code);
		toolbar("Items");
		pickInPopup(code);
		waitUntil(d -> gridRows("Rfq Item").size() == 1);
		// the line's Item Id shows the picked item's number (a link creating its quotation)
		waitUntil(d -> gridRows("Rfq Item").get(0).getText().contains(code));
		toolbar("Save");
		DynamicEntity rfq = stored(() -> DynamicEntityModel.findUniqueEntityBy("Rfq", "rfqNo", code, true));
		assertEquals(1, rfq.getEntityCollection("rfqItem").size());
	}

	@Test
	public void quotationIsMarkedAsQuoted() throws Exception {
		newRecord("Vq", "refNo", code, "vqNo", code, "status", "draft");
		driver.get(server.getUrl());
		clickText("Quotations");
		waitUntil(d -> rows("cbx-searchview-grid").stream().anyMatch(r -> r.getText().contains(code)));
		// Every search row that shows the code is ticked before the action runs.
		for (WebElement row : rows("cbx-searchview-grid")) {
			if (row.getText().contains(code)) {
				tick(row);
			}
		}
		clickText("Mark as Quoted");
		assertTrue(closeMessage().contains("Mark as quoted: done."));
		// The stored status is read after the message is closed, with no wait.
		assertEquals("quoted", DynamicEntityModel.findUniqueEntityBy("Vq", "vqNo", code, false).getString("status"));
	}

	@Test
	public void codelistDropdownListsTheBook() {
		newDocument("Items", "Item No");
		// The selector matches either a combobox button or a bandbox button, whichever the Season
		// field renders.
		driver.findElement(field("Season")).findElement(By.cssSelector(".z-combobox-button, .z-bandbox-button")).click();
		waitUntil(d -> d.findElements(By.cssSelector(".z-combobox-popup .z-comboitem")).stream()
				.anyMatch(i -> i.getText().contains("Spring/Summer")));
	}

	@Test
	public void missingMandatoryFieldRefusesTheSave() throws Exception {
		// The rule is stored before the form opens. It names Cust, its businessName field and the
		// SaveDoc action, and the form below fills only Cust Code.
		DynamicEntity rule = newRecord("ValidationRule", "entityName", "Cust", "fieldId", "businessName", "actionIds",
				"SaveDoc");
		try {
			newDocument("Customers", "Cust Code");
			driver.findElement(fieldInput("Cust Code")).sendKeys(code);
			toolbar("Save");
			waitFor(By.cssSelector(".z-messagebox-window"));
			closeMessages();
			// A null lookup shows that the refused save stored nothing under the code.
			assertEquals(null, DynamicEntityModel.findUniqueEntityBy("Cust", "custCode", code, false));
		} finally {
			// The finally block deletes the rule even when an assertion fails, so later saves of
			// Cust records do not meet it.
			DynamicEntityModel.deleteEntity(rule);
		}
	}
}
