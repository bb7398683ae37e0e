/*
 * Drives the application's main window through Selenium, one module job per test, and checks each
 * outcome by reading the stored records back through DynamicEntityModel or by watching the page.
 * Before each test, home makes a fresh code and reloads the start page, and each test writes that
 * code into the records it creates or searches for. The browser helpers such as waitFor,
 * clickText, newDocument, gridRows and tick are inherited from UiTestCase; type and addRow here
 * wrap them for labelled fields and section grids. Stored results are polled with await, whose
 * lambdas yield null while the record is missing or not yet in the wanted state.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.command.consumer.NonTransactedCommandConsumer;
import com.core.cbx.command.entity.Command;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.notification.NotificationModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 * The jobs of the modules, each as a user does it
 * from the main window after signing in.
 */
public class ModuleFlowUiTest extends UiTestCase {

	/**
	 * Shared by all instances and only ever incremented, so two tests started within the same
	 * millisecond still get different trailing digits in their codes.
	 */
	private static int seq;

	/**
	 * Set in home before each test and used as the key by which the test finds its own records and
	 * grid rows.
	 */
	private String code;

	@Before
	public void home() {
		// String concatenation, not addition: with the clock ending in 12345 and seq becoming 1
		// the code is "UIM123451". The remainder drops leading zeros, so a clock ending in 00042
		// gives "UIM421". Everything after the prefix is digits, which the shipment test relies
		// on.
		code = "UIM" + System.currentTimeMillis() % 100000 + (++seq);
		driver.get(server.getUrl());
		// Waiting for a navigation entry makes sure the main window has drawn before any test
		// clicks in it; closeMessages then clears messages shown on load.
		waitFor(By.cssSelector(".cbx-navi-item"));
		closeMessages();
	}

	private static void type(String label, String text) {
		// sendKeys adds to whatever the field already holds; nothing is cleared first.
		driver.findElement(fieldInput(label)).sendKeys(text);
	}

	/**
	 * Adds a row to the grid of the section and types the text into its first text cell.
	 */
	private static void addRow(String title, String text) {
		// Precondition: the section's grid is empty, because the wait below expects exactly one
		// row after Add and the text goes into row 0.
		driver.findElement(section(title))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		waitUntil(d -> gridRows(title).size() == 1);
		WebElement cell = gridRows(title).get(0).findElement(By.cssSelector("input.z-textbox"));
		cell.click();
		// Only the first plain text box of the new row gets the text; the trailing tab moves focus
		// out of the cell before the next action.
		cell.sendKeys(text + "\t");
	}

	/**
	 * Ticks the check box of a grid row.
	 */

	@Test
	public void userIsSavedAndConfirmed() throws Exception {
		newDocument("Users", "Login Id");
		type("Login Id", code);
		type("Password", "Pw" + code + "!x");
		type("Confirm Password", "Pw" + code + "!x");
		type("First Name", "First");
		type("Last Name", "Last");
		type("Email", code + "@example.com");
		clickText("Save & Confirm");
		// A user that is stored but not yet confirmed makes the lambda return null, so polling
		// goes on until editingStatus is "confirmed".
		DynamicEntity user = await(() -> {
			DynamicEntity u = DynamicEntityModel.findUniqueEntityBy("User", "loginId", code, false);
			return u != null && "confirmed".equals(u.getString("editingStatus")) ? u : null;
		});
		// userName is expected to be the first and last names joined by one space.
		assertEquals("First Last", user.getString("userName"));
	}

	@Test
	public void vendorIsSavedWithAContact() throws Exception {
		newDocument("Vendors", "Vendor Code");
		type("Vendor Code", code);
		type("Business Name", "Vendor " + code);
		// Description is a text area, so it is reached through its own XPath instead of through
		// type.
		driver.findElement(By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='Description']]//textarea"))
				.sendKeys("Desc");
		addRow("Contacts", "C-" + code);
		clickText("Save");
		DynamicEntity vendor = await(() -> DynamicEntityModel.findUniqueEntityBy("Vendor", "vendorCode", code, true));
		Collection<DynamicEntity> contacts = vendor.getEntityCollection("contacts");
		assertEquals("Desc", vendor.getString("description"));
		// Exactly one contact is expected, the row addRow filled with "C-" plus the code.
		assertEquals(1, contacts.size());
		assertEquals("C-" + code, contacts.iterator().next().getString("contactId"));
	}

	@Test
	public void excelUploadedOnAFormIsQueuedForItsModule() throws Exception {
		// The workbook holds one sheet named Vendor whose only cell is the header vendorCode; no
		// data rows are written.
		File file = File.createTempFile("vendors", ".xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			workbook.createSheet("Vendor").createRow(0).createCell(0).setCellValue("vendorCode");
			workbook.write(out);
		}
		newDocument("Vendors", "Vendor Code");
		// Sending a path to the file input is how Selenium uploads a file without the browser's
		// file dialog.
		driver.findElement(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[contains(@class,'z-menuitem')][normalize-space(.)='Import']//input[@type='file']"))
				.sendKeys(file.getAbsolutePath());
		// One-element array, because a local variable captured by the polling lambda cannot be
		// reassigned; the lambda stores the retrieved command in slot 0.
		Command[] queued = new Command[1];
		waitUntil(d -> {
			try {
				// An exception from retrieve counts as "not queued yet", so the wait keeps polling
				// instead of failing at once.
				return (queued[0] = NonTransactedCommandConsumer.getInstance().retrieve("ImportRawData")) != null;
			} catch (Exception e) {
				return false;
			}
		});
		// The queued command's second reference must name the module of the form the upload came
		// from.
		assertEquals("vendor", queued[0].getReference2());
	}

	@Test
	public void notificationIsCountedReadAndDeleted() throws Exception {
		By count = By.xpath("//a[starts-with(normalize-space(.),'Messages')]");
		// Every non-digit is stripped before parsing, so a link text like "Messages (12)" gives
		// 12.
		int before = Integer.parseInt(waitFor(count).getText().replaceAll("\\D", ""));
		NotificationModel.sendNotification("IMPORT_RAW_DATA_NOTIFICATION", null,
				Collections.<String, Object> singletonMap("fileName", code));
		// The page is reloaded so the link is drawn again; the wait needs the count to be exactly
		// one higher than before.
		driver.get(server.getUrl());
		waitUntil(d -> Integer.parseInt(d.findElement(count).getText().replaceAll("\\D", "")) == before + 1);
		click(count);
		// The message is opened by the link holding the code, and a shown modal window must
		// contain the code.
		click(By.xpath("//*[contains(@class,'cbx-searchview-grid')]//a[contains(.,'" + code + "')]"));
		waitUntil(d -> d.findElements(By.cssSelector(".z-window-modal")).stream()
				.anyMatch(w -> w.isDisplayed() && w.getText().contains(code)));
		closeMessages();
		// Every row naming the code is ticked, so all of them go in one Delete.
		for (WebElement row : rows("cbx-searchview-grid")) {
			if (row.getText().contains(code)) {
				tick(row);
			}
		}
		clickText("Delete");
		// Delete asks for confirmation in a message box, answered with OK.
		click(By.xpath("//*[contains(@class,'z-messagebox-window')]//button[normalize-space(.)='OK']"));
		// The count falling back to its starting value, and no grid row still naming the code,
		// show the message is gone.
		waitUntil(d -> Integer.parseInt(d.findElement(count).getText().replaceAll("\\D", "")) == before);
		assertTrue(rows("cbx-searchview-grid").stream().noneMatch(r -> r.getText().contains(code)));
	}

	@Test
	public void customerPoIsSavedWithAnItemLine() throws Exception {
		// The item is stored directly, with refNo and itemNo both set to the code so its row in
		// the Items popup can be found by it.
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		item.put("refNo", code);
		item.put("itemNo", code);
		item.put("isLatest", Boolean.TRUE);
		DynamicEntityModel.saveEntity(item);
		newDocument("Customer POs", "Customer Contact");
		type("Customer Contact", code);
		click(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Items']"));
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// pickRows chooses the popup rows containing the code; the popup must close before the
		// form's messages are cleared.
		pickRows(popup, code);
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		closeMessages();
		// Exactly one Cpo Item line is expected, the picked item.
		waitUntil(d -> gridRows("Cpo Item").size() == 1);
		clickText("Save");
		DynamicEntity cpo = await(() -> DynamicEntityModel.findUniqueEntityBy("Cpo", "customerContact", code, true));
		assertEquals(1, cpo.getEntityCollection("cpoItem").size());
		// The stored line must point at the very item saved at the start, compared by id.
		assertEquals(item.getId(), cpo.getEntityCollection("cpoItem").iterator().next().getEntity("itemId").getId());
	}

	@Test
	public void shipmentWithALineIsSavedAndPutOnBoard() throws Exception {
		newDocument("Shipments", "Total Items");
		driver.findElement(section("Ship Item"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		// The row is added without addRow because the cell to fill is a number box, not a text
		// box.
		waitUntil(d -> gridRows("Ship Item").size() == 1);
		// the line's item shows through its VPO ship detail; the line is known by its Sent Qty
		Long qty = Long.valueOf(code.substring(3));
		// The code without its "UIM" prefix becomes the quantity, e.g. "UIM123451" gives 123451;
		// it goes into the row's last number box and is what the saved line is found by.
		List<WebElement> boxes = gridRows("Ship Item").get(0).findElements(By.cssSelector("input.z-longbox"));
		boxes.get(boxes.size() - 1).sendKeys(qty + "\t");
		clickText("Save");
		// The line is found by sentQty alone, so the code-derived number is what sets it apart
		// from other stored lines.
		DynamicEntity line = await(() -> DynamicEntityModel.findUniqueEntityBy("ShipItem", "sentQty", qty, false));
		// the saved message may come after the record is stored
		closeMessage();
		// After On Board Status, the shipment is read through the line's parentId until its status
		// is shipmentOnBoard.
		clickText("On Board Status");
		closeMessage();
		DynamicEntity shipment = await(() -> {
			DynamicEntity s = DynamicEntityModel.getEntityHeaderById("Shipment", line.getString("parentId"));
			return "shipmentOnBoard".equals(s.getString("status")) ? s : null;
		});
		// getFullEntity is used for the child collection; exactly one shipItem must be stored.
		assertEquals(1, DynamicEntityModel.getFullEntity("Shipment", shipment.getId()).getEntityCollection("shipItem").size());
	}

	@Test
	public void shipmentAdviceIsMarkedCustomsFilingAccepted() throws Exception {
		newDocument("Shipment Advices", "Shipment Advice No");
		type("Shipment Advice No", code);
		clickText("Save");
		DynamicEntity advice = await(() -> DynamicEntityModel.findUniqueEntityBy("ShipmentAdvice", "shipmentAdviceNo", code, false));
		// Messages are cleared first so the one read by closeMessage below comes from the status
		// action.
		closeMessages();
		waitUntil(d -> {
			// The click sits inside waitUntil, whose condition is true as soon as clickText
			// returns.
			clickText("Customs Filing Accepted Status");
			return true;
		});
		// closeMessage returns the text of the message it closes, which must mention the new
		// status.
		assertTrue(closeMessage().contains("customs filing accepted"));
		// The advice is returned only as a non-null marker once the stored status is
		// customsFilingAccepted.
		await(() -> "customsFilingAccepted".equals(DynamicEntityModel.getEntityHeaderById("ShipmentAdvice", advice.getId())
				.getString("status")) ? advice : null);
	}

	@Test
	public void qcItemOpensItsVendorPo() throws Exception {
		DynamicEntity vpo = DynamicEntityModel.createDefaultEntity("Vpo");
		vpo.put("refNo", "V" + code);
		vpo.put("custContact", code);
		// The copy returned by saveEntity is the one the QC line refers to.
		vpo = DynamicEntityModel.saveEntity(vpo);
		DynamicEntity qc = DynamicEntityModel.createDefaultEntity("Qc");
		qc.put("refNo", code);
		qc.put("qcNo", code);
		qc.put("isLatest", Boolean.TRUE);
		DynamicEntity item = DynamicEntityModel.createDynamicEntity("QcItem");
		item.put("vpoId", vpo);
		qc.getEntityCollection("qcItem").add(item);
		DynamicEntityModel.saveEntity(qc);
		clickText("Quality Checks");
		// The QC is opened from the list by its exact number, then its line's link labelled "V"
		// plus the code opens the vendor PO.
		click(By.xpath("//*[contains(@class,'cbx-searchview-grid')]//a[normalize-space(.)='" + code + "']"));
		click(By.xpath("//*[contains(@class,'cbx-form-grid')]//a[normalize-space(.)='V" + code + "']"));
		// The PO opens in a modal window; the window's text containing the code is the only check.
		waitFor(By.xpath("//*[contains(@class,'z-window-modal')][contains(.,'" + code + "')]"));
	}

	@Test
	public void qcWithACheckIsSavedAndConfirmed() throws Exception {
		newDocument("Quality Checks", "Qc No");
		type("Qc No", code);
		type("Short Desc", "QC " + code);
		addRow("Qc Check List", "Seams checked");
		clickText("Save & Confirm");
		DynamicEntity qc = await(() -> {
			DynamicEntity q = DynamicEntityModel.findUniqueEntityBy("Qc", "qcNo", code, true);
			return q != null && "confirmed".equals(q.getString("editingStatus")) ? q : null;
		});
		// The first stored check row must carry the text addRow typed.
		assertEquals("Seams checked", qc.getEntityCollection("qcCheckList").iterator().next().getString("description"));
	}

	@Test
	public void artworkStatusPickStampsUserAndDateAndTheRowIsCopied() throws Exception {
		newDocument("Artwork and Packaging", "Short Description");
		type("Short Description", code);
		String artworks = "Artwork Packaging Artworks";
		addRow(artworks, "Label " + code);
		((JavascriptExecutor) driver).executeScript("arguments[0].click()",
				gridRows(artworks).get(0).findElement(By.cssSelector(".z-combobox-button")));
		// The dropdown was opened by a JavaScript click on its button, which skips WebDriver's
		// visibility checks; Approved is picked from the list now open.
		click(By.xpath("//*[contains(@class,'z-combobox-open')]//*[contains(@class,'z-comboitem')][contains(.,'Approved')]"));
		// the row is drawn again with the user who picked the status
		waitUntil(d -> gridRows(artworks).get(0).findElements(By.tagName("input")).stream()
				.anyMatch(i -> "System Administrator".equals(i.getAttribute("value"))));
		// The approved row is ticked and copied with the section's Copy action, so the grid must
		// hold two rows.
		tick(gridRows(artworks).get(0));
		driver.findElement(section(artworks))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Copy']")).click();
		waitUntil(d -> gridRows(artworks).size() == 2);
		clickText("Save");
		DynamicEntity doc = await(() -> DynamicEntityModel.findUniqueEntityBy("ArtworkPackaging", "shortDescription", code, true));
		assertEquals(2, doc.getEntityCollection("artworkPackagingArtworks").size());
		DynamicEntity artwork = doc.getEntityCollection("artworkPackagingArtworks").iterator().next();
		// Only the first stored row is checked: status code APPROVED, with both a user name and an
		// approval date stamped.
		assertEquals("APPROVED", artwork.getEntity("artworkStatus").getString("code"));
		assertTrue(artwork.getString("userName") != null && artwork.get("approvalDate") != null);
	}

	@Test
	public void approvalTemplateWithAStageIsSavedAndConfirmed() throws Exception {
		newDocument("Approval Templates", "Name");
		type("Name", code);
		addRow("Stages", "Buyer");
		clickText("Save & Confirm");
		DynamicEntity templ = await(() -> {
			DynamicEntity t = DynamicEntityModel.findUniqueEntityBy("AprvTempl", "name", code, true);
			return t != null && "confirmed".equals(t.getString("editingStatus")) ? t : null;
		});
		assertEquals("Buyer", templ.getEntityCollection("stages").iterator().next().getString("name"));
	}

	@Test
	public void threadIsPostedAndRepliedTo() throws Exception {
		// A vendor is saved so the thread has a document; the refNo the store gives it is later
		// looked for in the inbox.
		newDocument("Vendors", "Vendor Code");
		type("Vendor Code", code);
		clickText("Save");
		String refNo = await(() -> DynamicEntityModel.findUniqueEntityBy("Vendor", "vendorCode", code, false)).getString("refNo");
		closeMessage();
		clickText("Forum");
		// the left pane shows its buttons whole
		for (String button : new String[] { "button[normalize-space(.)='New Thread']", "a[normalize-space(.)='Show unread only']" }) {
			// Each button's right edge must not pass the right edge of its enclosing .z-west pane;
			// the XPath fragment serves as the failure message.
			assertTrue(button, (Boolean) ((JavascriptExecutor) driver).executeScript("return arguments[0].getBoundingClientRect().right"
					+ " <= arguments[0].closest('.z-west').getBoundingClientRect().right", waitFor(By.xpath("//" + button))));
		}
		click(By.xpath("//button[normalize-space(.)='New Thread']"));
		WebElement post = waitFor(By.cssSelector(".cbx-forum-msg"));
		post.findElement(By.cssSelector("input.z-textbox")).sendKeys("Thread " + code);
		post.findElement(By.cssSelector("textarea")).sendKeys("First message");
		// a party picked through More is notified by its name
		post.findElement(By.xpath(".//a[normalize-space(.)='More']")).click();
		// The party popup is awaited until a row naming System Administrator is in it; that row is
		// ticked and added.
		WebElement parties = waitFor(By.xpath("//*[contains(@class,'cnt-grid-popup-win')][.//tr[contains(.,'System Administrator')]]"));
		tick(parties.findElement(By.xpath(".//tr[contains(@class,'z-row')][contains(.,'System Administrator')]")));
		parties.findElement(By.xpath(".//button[normalize-space(.)='Add and Close']")).click();
		waitUntil(d -> post.getText().contains("System Administrator"));
		post.findElement(By.xpath(".//button[normalize-space(.)='Post']")).click();
		waitGone(By.cssSelector(".cbx-forum-msg"));
		// with its poster listed, the last filter box still shows whole in the pane
		waitFor(By.xpath("//*[contains(@class,'z-checkbox')][normalize-space(.)='System Administrator']"));
		// The Vendor filter box's bottom edge must stay within its .z-vlayout after the poster's
		// box has been added above it.
		WebElement vendor = driver.findElement(By.xpath("//*[contains(@class,'z-checkbox')][normalize-space(.)='Vendor']"));
		waitUntil(d -> (Boolean) ((JavascriptExecutor) d).executeScript("return arguments[0].getBoundingClientRect().bottom"
				+ " <= arguments[0].closest('.z-vlayout').getBoundingClientRect().bottom", vendor));
		click(By.xpath("//*[contains(@class,'z-listitem')][contains(.,'Thread " + code + "')]"));
		clickText("Reply to original message");
		WebElement reply = waitFor(By.cssSelector(".cbx-forum-msg"));
		reply.findElement(By.cssSelector("textarea")).sendKeys("Second message");
		reply.findElement(By.xpath(".//button[normalize-space(.)='Reply']")).click();
		waitGone(By.cssSelector(".cbx-forum-msg"));
		// Polled until both the original and the reply are stored under the subject.
		DynamicEntity thread = await(() -> {
			DynamicEntity t = DynamicEntityModel.findUniqueEntityBy("ForumThread", "subject", "Thread " + code, true);
			return t != null && t.getEntityCollection("forumMessages").size() == 2 ? t : null;
		});
		assertEquals(2, thread.getEntityCollection("forumMessages").size());
		// Only the first message had a party picked, so only it is checked for the notified party.
		for (DynamicEntity message : thread.getEntityCollection("forumMessages")) {
			if ("First message".equals(message.getString("message"))) {
				assertEquals("System Administrator", message.getEntityCollection("forumNotifyParties").iterator().next().getString("partyName"));
			}
		}
		// the notified party's inbox names the document the thread refers to
		driver.get(server.getUrl());
		// After a reload, the inbox must show a row naming both the thread subject and the
		// vendor's refNo.
		click(By.xpath("//a[starts-with(normalize-space(.),'Messages')]"));
		waitUntil(d -> rows("cbx-searchview-grid").stream().anyMatch(r -> r.getText().contains("Thread " + code) && r.getText().contains(refNo)));
	}
}
