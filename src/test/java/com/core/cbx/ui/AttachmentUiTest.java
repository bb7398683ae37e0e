/*
 * Drives the browser through two attachment flows. In the first, an RFQ saved directly gets a file
 * uploaded into its File Id field and is saved; it is then found again through the RFQs search
 * view, its file link is downloaded, and the bytes are compared. In the second, an item's image
 * grid gets an uploaded image ticked as default, and the stored item's header file must then be
 * that row's file. Each test names its records with a code taken from the clock, so searches and
 * lookups find only its own records.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;

/**
 * Attachments and images: a file uploaded into a document's field is saved with it and
 * downloads again; the default row of an image grid gives the header image.
 */
public class AttachmentUiTest extends UiTestCase {

	/**
	 * The code is the clock's milliseconds modulo 100000. For example, a clock ending in 12345
	 * gives ATT12345. Each test instance gets its own value when it is created.
	 */
	private final String code = "ATT" + System.currentTimeMillis() % 100000;

	private static By field(String label) {
		// The class is padded with spaces so that only the exact token cbx-field matches, not a
		// longer class that starts with it. The label must equal the span's trimmed text.
		return By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='" + label + "']]");
	}

	private File file(String name) throws Exception {
		// Each call makes a new temp directory, so the file keeps exactly the given name, which
		// the tests later look for in the page and in the download folder. Its content names the
		// code, so the download can be compared word for word.
		File file = new File(Files.createTempDirectory("cbx-upload").toFile(), name);
		Files.write(file.toPath(), ("content of " + code).getBytes("UTF-8"));
		return file;
	}

	/**
	 * Opens the RFQ from the RFQs view.
	 */
	private void openRfq() {
		driver.get(server.getUrl());
		closeMessages();
		clickText("RFQs");
		waitFor(By.cssSelector("input.cbx-simple-search"));
		// The condition is true as soon as sendKeys returns, so the wait only serves to repeat the
		// typing until it no longer throws.
		waitUntil(d -> {
			d.findElement(By.cssSelector("input.cbx-simple-search")).sendKeys(code);
			return true;
		});
		click(By.cssSelector(".cbx-simple-search-btn"));
		// Waits for exactly one row that holds the code, so the click below opens this test's RFQ
		// and no other.
		waitUntil(d -> rows("cbx-searchview-grid").size() == 1 && rows("cbx-searchview-grid").get(0).getText().contains(code));
		clickText(code);
		waitFor(field("File Id"));
		closeMessages();
	}

	@Test
	public void rfqFileIsSavedShownAgainAndDownloaded() throws Exception {
		DynamicEntity rfq = DynamicEntityModel.createDefaultEntity("Rfq");
		rfq.put("refNo", code);
		rfq.put("rfqNo", code);
		DynamicEntityModel.saveEntity(rfq);
		File file = file(code + ".txt");
		openRfq();
		toolbar("Edit");
		closeMessages();
		waitFor(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']"));
		waitUntil(d -> {
			// The path is typed into the field's file input, which uploads without a native file
			// dialog. Repeating inside the wait covers an input that is not ready yet.
			d.findElement(field("File Id")).findElement(By.cssSelector("input[type=file]")).sendKeys(file.getAbsolutePath());
			return true;
		});
		// The upload counts as done once the field shows the file's name.
		waitUntil(d -> d.findElement(field("File Id")).getText().contains(file.getName()));
		toolbar("Save");
		// The save finishes in the browser after the click, so the stored RFQ is polled. Any
		// exception from the lookup counts as not saved yet.
		waitUntil(d -> {
			try {
				// The stored fileId must name the uploaded file, not just exist.
				DynamicEntity saved = DynamicEntityModel.getFullEntity("Rfq", rfq.getId()).getEntity("fileId");
				return saved != null && file.getName().equals(saved.getString("fileName"));
			} catch (Exception e) {
				return false;
			}
		});
		// Opening the RFQ from the view again shows what was stored, not what stayed in the edited
		// form.
		openRfq();
		click(By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')]//a[normalize-space(.)='" + file.getName() + "']"));
		// The browser saves the download into the downloads folder under the uploaded name. A
		// length above zero is taken to mean the file has arrived.
		File downloaded = new File(downloads, file.getName());
		waitUntil(d -> downloaded.length() > 0);
		assertEquals("content of " + code, new String(Files.readAllBytes(downloaded.toPath()), "UTF-8"));
	}

	/**
	 * Turns the browser cache on or off through the DevTools Network commands, so the driver must
	 * be a ChromeDriver or the cast throws. Network.enable is sent first, before the cache
	 * setting.
	 */
	private static void cacheDisabled(boolean disabled) {
		((ChromeDriver) driver).executeCdpCommand("Network.enable", new HashMap<String, Object>());
		((ChromeDriver) driver).executeCdpCommand("Network.setCacheDisabled", Collections.singletonMap("cacheDisabled", disabled));
	}

	@Test
	public void defaultImageRowGivesTheItemImage() throws Exception {
		// The image name holds spaces and the code, so it is long and unique; showsWhole then
		// checks that this long name is not cut off.
		File image = file("A3-kettle front-view image " + code + ".png");
		newDocument("Items", "Item No");
		driver.findElement(fieldInput("Item No")).sendKeys(code);
		driver.findElement(section("Item Image"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		// Add puts one empty row into the image grid, and the file is uploaded into that row's
		// file input.
		waitUntil(d -> gridRows("Item Image").size() == 1);
		gridRows("Item Image").get(0).findElement(By.cssSelector("input[type=file]")).sendKeys(image.getAbsolutePath());
		waitUntil(d -> gridRows("Item Image").get(0).getText().contains(image.getName()));
		// the name is whole on one line and the buttons lie in its cell, once uploaded and in view mode
		assertTrue(showsWhole(driver.findElement(section("Item Image"))));
		List<WebElement> boxes = gridRows("Item Image").get(0).findElements(By.cssSelector(".z-checkbox input"));
		// The last checkbox of the row is ticked as the default flag, which the stored row must
		// show as isDefault below.
		boxes.get(boxes.size() - 1).click();
		toolbar("Save");
		// The item's refNo is read once it is stored, and the view is searched by that refNo after
		// the reload.
		String refNo = await(() -> DynamicEntityModel.findUniqueEntityBy("Item", "itemNo", code, false)).getString("refNo");
		closeMessages();
		// reopened in edit mode by a browser that loads the + button's icon anew, as right after the upload
		cacheDisabled(true);
		driver.get(server.getUrl());
		clickText("Items");
		clickText(refNo);
		waitUntil(d -> gridRows("Item Image").get(0).getText().contains(image.getName()));
		waitUntil(d -> showsWhole(driver.findElement(section("Item Image"))));
		// The cache is turned back on before the later steps, so only the reopening loads its
		// icons anew.
		cacheDisabled(false);
		// Discard leaves edit mode, so the layout is checked again in view mode once Edit is back
		// in the toolbar.
		toolbar("Discard");
		waitFor(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Edit']"));
		waitUntil(d -> showsWhole(driver.findElement(section("Item Image"))));
		DynamicEntity item = DynamicEntityModel.findUniqueEntityBy("Item", "itemNo", code, true);
		// The grid has one row, the uploaded one, so the first row of itemImage is it.
		DynamicEntity row = item.getEntityCollection("itemImage").iterator().next();
		assertEquals(Boolean.TRUE, row.getBoolean("isDefault"));
		// The default row's file and the item's header file are the same record, compared by id.
		assertEquals(row.getEntity("fileId").getId(), item.getEntity("fileId").getId());
		assertEquals(image.getName(), item.getEntity("fileId").getEntity("original").getString("fileName"));
	}
}
