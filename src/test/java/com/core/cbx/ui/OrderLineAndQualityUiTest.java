/*
 * Exercises order-line, claim and quality forms through Selenium, with most of the data first
 * stored through DynamicEntityModel and then opened, edited or picked in the browser. Each test
 * gets a fresh code in home and writes it into references, numbers and texts, often behind a
 * letter prefix so several records of one test stay apart. The helpers row, open, field, link and
 * pick build on the browser helpers inherited from UiTestCase: open finds a stored document by its
 * reference, link reaches a button in a grid's first row, and pick chooses a row in a field's
 * lookup popup. Results are checked by polling the store through await or by waiting on what the
 * page shows.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebElement;

/**
 * Order lines, claims and quality documents through their forms: colour/size
 * quantities of a line, a claim's party, a QC line's checklist, factory audit results and an
 * MPO's vendor code.
 */
public class OrderLineAndQualityUiTest extends UiTestCase {

	/**
	 * Static and only incremented, so codes made in the same millisecond differ by their counter
	 * suffix.
	 */
	private static int seq;

	private String code;

	@Before
	public void home() {
		// "OLQ", the clock's last five digits with leading zeros dropped, then the counter: a
		// clock ending 12345 and seq 1 give "OLQ123451".
		code = "OLQ" + System.currentTimeMillis() % 100000 + (++seq);
		driver.get(server.getUrl());
		waitFor(By.cssSelector(".cbx-navi-item"));
		closeMessages();
	}

	private static DynamicEntity row(String entity) throws Exception {
		// Each entity starts from its default values; tests set only the fields they need.
		return DynamicEntityModel.createDefaultEntity(entity);
	}

	/** Opens the stored document of the view by its reference. */
	private static void open(String view, String refNo) {
		clickText(view);
		// The document link must match the reference exactly after whitespace is normalised;
		// waiting for the form lets the caller act at once.
		click(By.xpath("//*[contains(@class,'cbx-searchview-grid')]//a[normalize-space(.)='" + refNo + "']"));
		waitFor(By.cssSelector(".cbx-form"));
	}

	/** The form field with the label. */
	private static By field(String label) {
		// Padding the class list with spaces accepts cbx-field only as a whole class name, so e.g.
		// cbx-field-x does not match; the span must equal the label exactly.
		return By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='" + label + "']]");
	}

	/** The link or button of the first row of the grid in the section, under the column with the label. */
	private static WebElement link(String grid, String column) {
		// Row 0 only; the first link or button in the cell under the named column is returned.
		return cell(grid, 0, column).findElement(By.cssSelector("a, button"));
	}

	/** Picks the row showing the text in the lookup popup of the form field. */
	private static void pick(String label, String text) {
		// The field's "..." link opens its lookup popup.
		driver.findElement(field(label)).findElement(By.xpath(".//a[normalize-space(.)='...']")).click();
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		By row = By.xpath(".//tr[contains(@class,'z-row')][contains(.,'" + text + "')]");
		// Rows can appear after the popup does, so the wait is on a row containing the text, not
		// just on the popup.
		waitUntil(d -> !popup.findElements(row).isEmpty());
		tick(popup.findElement(row));
		// OK confirms the ticked row; the popup must be gone before the caller goes on.
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
	}

	@Test
	public void shipDetailQtyIsEnteredPerColourAndSize() throws Exception {
		DynamicEntity cpo = row("Cpo");
		cpo.put("refNo", code);
		cpo.put("customerContact", code);
		DynamicEntity item = row("CpoItem");
		// One item with one colour and two sizes, so the colour/size popup later shows 1 × 2 = 2
		// quantity boxes.
		DynamicEntity red = row("CpoItemColor");
		red.put("specColorId", "RED");
		item.getEntityCollection("cpoItemColor").add(red);
		for (String s : new String[] { "S", "M" }) {
			DynamicEntity size = row("CpoItemSize");
			size.put("specSizeId", s);
			item.getEntityCollection("cpoItemSize").add(size);
		}
		cpo.getEntityCollection("cpoItem").add(item);
		DynamicEntity ship = row("CpoShip");
		ship.put("shipmentNo", "S" + code);
		cpo.getEntityCollection("cpoShip").add(ship);
		DynamicEntityModel.saveEntity(cpo);
		open("Customer POs", code);
		toolbar("Edit");
		// The Save menu item appearing shows the form has switched to editing.
		waitFor(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']"));
		// the ship detail is added in the same edit as its quantities
		toolbar("Add Multiple Ship Details");
		WebElement add = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		((JavascriptExecutor) driver).executeScript("arguments[0].click()", add.findElement(By.cssSelector(".z-combobox-button")));
		// The dropdown is opened by a JavaScript click on its button, then the ship numbered "S"
		// plus the code is chosen.
		click(By.xpath("//*[contains(@class,'z-combobox-open')]//*[contains(@class,'z-comboitem')][contains(.,'S" + code + "')]"));
		// at the popup's 400 x 150 the label, the dropdown and both buttons lie whole inside it
		Rectangle box = add.findElement(By.cssSelector(".z-window-content")).getRect();
		for (WebElement e : add.findElements(By.cssSelector(".z-label, .z-combobox-button, button"))) {
			Rectangle r = e.getRect();
			assertTrue(e.getText(), r.x >= box.x && r.y >= box.y && r.x + r.width <= box.x + box.width
					&& r.y + r.height <= box.y + box.height);
		}
		add.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		link("Cpo Ship Dtl", "Color Size").click();
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> popup.findElements(By.cssSelector("input.z-longbox")).size() == 2);
		List<WebElement> qty = popup.findElements(By.cssSelector("input.z-longbox"));
		// 3 and 5 go into the two size boxes, each ended by a tab, so the stored detail's qty is
		// awaited as 3 + 5 = 8.
		qty.get(0).sendKeys("3\t");
		qty.get(1).sendKeys("5\t");
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		toolbar("Save");
		// The first cpoShipDtl is returned only once its qty is 8; until then the poll yields
		// null.
		DynamicEntity saved = await(() -> {
			DynamicEntity c = DynamicEntityModel.findUniqueEntityBy("Cpo", "customerContact", code, true);
			DynamicEntity d = c.getEntityCollection("cpoShipDtl").iterator().next();
			return Long.valueOf(8).equals(d.getLong("qty")) ? d : null;
		});
		// Two colour/size rows must be stored, one per size.
		assertEquals(2, saved.getEntityCollection("cpoShipDtlCs").size());
	}

	@Test
	public void claimKeepsTheVendorPicked() throws Exception {
		DynamicEntity vendor = row("Vendor");
		vendor.put("refNo", code);
		vendor.put("vendorCode", code);
		vendor = DynamicEntityModel.saveEntity(vendor);
		newDocument("Claims", "Claim No");
		driver.findElement(fieldInput("Claim No")).sendKeys(code);
		// Picking the vendor in Vendor Or Customer must also fill the Vendor field, which the wait
		// reads from its text.
		pick("Vendor Or Customer", code);
		waitUntil(d -> d.findElement(field("Vendor")).getText().contains(code));
		toolbar("Save");
		// This await only confirms the claim is stored before its status is changed.
		await(() -> DynamicEntityModel.findUniqueEntityBy("Claim", "claimNo", code, false));
		closeMessages();
		waitUntil(d -> {
			// The action sits inside waitUntil, whose condition is true once toolbar returns.
			toolbar("Mark as Completed");
			return true;
		});
		DynamicEntity claim = await(() -> {
			DynamicEntity c = DynamicEntityModel.findUniqueEntityBy("Claim", "claimNo", code, false);
			return "completed".equals(c.getString("status")) ? c : null;
		});
		// Both references must be the vendor saved at the start, compared by id.
		assertEquals(vendor.getId(), claim.getEntity("vendor").getId());
		assertEquals(vendor.getId(), claim.getEntity("vendorOrCustomer").getId());
	}

	@Test
	public void qcLineShowsItsItemChecklist() throws Exception {
		DynamicEntity vendor = row("Vendor");
		vendor.put("refNo", "V" + code);
		vendor.put("vendorCode", "V" + code);
		vendor = DynamicEntityModel.saveEntity(vendor);
		DynamicEntity item = row("Item");
		item.put("refNo", "I" + code);
		item.put("itemNo", "I" + code);
		item = DynamicEntityModel.saveEntity(item);
		DynamicEntity templ = row("QcChecklistTemplate");
		templ.put("refNo", "T" + code);
		DynamicEntity detail = row("QcChecklistTemplateDetail");
		detail.put("description", "Seams " + code);
		templ.getEntityCollection("qcChecklistTemplateDetail").add(detail);
		DynamicEntityModel.saveEntity(templ);
		DynamicEntity vpo = row("Vpo");
		vpo.put("refNo", "P" + code);
		vpo.put("vendorId", vendor);
		DynamicEntity line = row("VpoItem");
		line.put("itemId", item);
		vpo.getEntityCollection("vpoItem").add(line);
		DynamicEntity ship = row("VpoShip");
		ship.put("shipmentNo", "S" + code);
		vpo.getEntityCollection("vpoShip").add(ship);
		// The PO is saved before its ship details are built so they can refer to the stored line
		// and shipment taken from the returned copy.
		vpo = DynamicEntityModel.saveEntity(vpo);
		// Two ship details, qty 3 and 4, both join the single line to the single shipment; the PO
		// is then saved again with them.
		for (long qty : new long[] { 3, 4 }) {
			DynamicEntity dtl = row("VpoShipDtl");
			dtl.put("vpoItemId", vpo.getEntityCollection("vpoItem").iterator().next());
			dtl.put("vpoShipId", vpo.getEntityCollection("vpoShip").iterator().next());
			dtl.put("qty", qty);
			vpo.getEntityCollection("vpoShipDtl").add(dtl);
		}
		DynamicEntityModel.saveEntity(vpo);
		newDocument("Quality Checks", "Qc No");
		driver.findElement(fieldInput("Qc No")).sendKeys(code);
		pick("Shipment Check List", "T" + code);
		pick("Vendor Id", "V" + code);
		pick("Item Id", "I" + code);
		toolbar("Vendor PO Ship Details");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// pickRows takes every popup row containing "S" plus the code, so both ship details become
		// QC lines.
		pickRows(popup, "S" + code);
		waitUntil(d -> gridRows("Qc Item").size() == 2);
		// the line names its shipment as the shipments listed there do
		assertEquals("P" + code + " S" + code, cell("Qc Item", 0, "Vpo Shipment Id").findElement(By.cssSelector("input")).getAttribute("value"));
		// The first line's Checklist link must list the template's single detail as one check row
		// with its description.
		link("Qc Item", "Checklist").click();
		waitUntil(d -> gridRows("Qc Item Check List").size() == 1 && ("Seams " + code)
				.equals(cell("Qc Item Check List", 0, "Description").findElement(By.cssSelector("input")).getAttribute("value")));
	}

	@Test
	public void inspectionLineTakesChecklistItemsOfATemplate() throws Exception {
		DynamicEntity templ = row("QcChecklistTemplate");
		templ.put("refNo", "T" + code);
		DynamicEntity detail = row("QcChecklistTemplateDetail");
		// The template detail has seqNo 7, while the inspection line already holds one check with
		// seqNo 1 and no description.
		detail.put("seqNo", 7L);
		detail.put("description", "Stitch " + code);
		templ.getEntityCollection("qcChecklistTemplateDetail").add(detail);
		DynamicEntityModel.saveEntity(templ);
		DynamicEntity insp = row("InspectCheck");
		insp.put("refNo", code);
		insp.put("inspectCheckNo", code);
		DynamicEntity line = row("InspectCheckItem");
		DynamicEntity check = row("ItemCheckList");
		check.put("seqNo", 1L);
		line.getEntityCollection("itemCheckList").add(check);
		insp.getEntityCollection("inspectCheckItem").add(line);
		DynamicEntityModel.saveEntity(insp);
		open("Inspections", code);
		toolbar("Edit");
		waitFor(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']"));
		link("Inspect Check Item", "Checklist Items").click();
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// Only the Stitch row is ticked before OK.
		By detailRow = By.xpath(".//tr[contains(@class,'z-row')][contains(.,'Stitch " + code + "')]");
		waitUntil(d -> !popup.findElements(detailRow).isEmpty());
		tick(popup.findElement(detailRow));
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		// The taken template item is appended as the second row, after the existing check.
		waitUntil(d -> gridRows("Item Check List").size() == 2 && ("Stitch " + code)
				.equals(cell("Item Check List", 1, "Description").findElement(By.cssSelector("input")).getAttribute("value")));
		toolbar("Save");
		// Polled until the stored line holds both checks.
		DynamicEntity saved = await(() -> {
			DynamicEntity c = DynamicEntityModel.findUniqueEntityBy("InspectCheck", "inspectCheckNo", code, true);
			DynamicEntity l = c.getEntityCollection("inspectCheckItem").iterator().next();
			return l.getEntityCollection("itemCheckList").size() == 2 ? l : null;
		});
		List<String> seqNos = new ArrayList<String>();
		for (DynamicEntity c : saved.getEntityCollection("itemCheckList")) {
			// Each check becomes its seqNo and description joined by a space; a missing
			// description prints as "null", so the list reads "1 null" then "7 Stitch " plus the
			// code, in collection order.
			seqNos.add(c.getLong("seqNo") + " " + c.getString("description"));
		}
		assertEquals(Arrays.asList("1 null", "7 Stitch " + code), seqNos);
	}

	@Test
	public void factoryAuditCountsTheResultsOfItsTemplate() throws Exception {
		DynamicEntity templ = row("FactoryAuditTemplate");
		templ.put("refNo", code);
		templ.put("name", code);
		String[] labels = { "Yes", "No" };
		for (int i = 0; i < labels.length; i++) {
			DynamicEntity column = row("FactoryAuditTemplateColumn");
			// Two enabled result columns, Yes at seqNo 1 and No at seqNo 2, and below one
			// requirement with isRequired1 and isRequired2 set.
			column.put("seqNo", Long.valueOf(i + 1));
			column.put("label", labels[i]);
			column.put("isDisabled", Boolean.FALSE);
			templ.getEntityCollection("factoryAuditTemplateColumns").add(column);
		}
		DynamicEntity req = row("FactoryAuditTemplateRequirement");
		req.put("seqNo", 1L);
		req.put("description", "Clean floor");
		req.put("isRequired1", Boolean.TRUE);
		req.put("isRequired2", Boolean.TRUE);
		templ.getEntityCollection("factoryAuditTemplateRequirements").add(req);
		DynamicEntityModel.saveEntity(templ);
		newDocument("Factory Audits", "Report No");
		driver.findElement(fieldInput("Report No")).sendKeys(code);
		pick("Factory Audit Template Id", code);
		// the requirement offers the template's two results only (once the replacement is agreed)
		waitUntil(d -> {
			// Any Yes button in an open message box is pressed on every poll, so a confirmation
			// that shows late is still answered.
			d.findElements(By.xpath("//*[contains(@class,'z-messagebox-window')]//button[normalize-space(.)='Yes']"))
					.forEach(WebElement::click);
			return gridRows("Factory Audit Requirements").size() == 1;
		});
		// The requirement row must offer exactly two radio buttons, one per template column.
		waitUntil(d -> gridRows("Factory Audit Requirements").size() == 1
				&& gridRows("Factory Audit Requirements").get(0).findElements(By.cssSelector(".z-radio")).size() == 2);
		assertEquals(1, gridRows("Factory Audit Result Labels").size());
		// the results are headed by the template's names alone; those it does not name take no width
		List<String> headers = new ArrayList<String>();
		// Columns of width 1 or less count as hidden; of the rest, only headers starting with
		// Result or equal to Yes or No are collected, and they must be exactly Yes then No.
		for (WebElement column : driver.findElement(section("Factory Audit Requirements")).findElements(By.cssSelector(".z-column"))) {
			if (column.getSize().width > 1 && column.getAttribute("textContent").trim().matches("Result.*|Yes|No")) {
				headers.add(column.getAttribute("textContent").trim());
			}
		}
		assertEquals(Arrays.asList("Yes", "No"), headers);
		// Yes, then No: the requirement counts as No only
		for (WebElement radio : gridRows("Factory Audit Requirements").get(0).findElements(By.cssSelector(".z-radio input"))) {
			((JavascriptExecutor) driver).executeScript("arguments[0].click()", radio);
		}
		// The radios were clicked through JavaScript in document order before saving; the summary
		// is awaited until it holds two entries.
		toolbar("Save");
		DynamicEntity audit = await(() -> {
			DynamicEntity a = DynamicEntityModel.findUniqueEntityBy("FactAudit", "reportNo", code, true);
			return a != null && a.getEntityCollection("factoryAuditResultSummary").size() == 2 ? a : null;
		});
		for (DynamicEntity summary : audit.getEntityCollection("factoryAuditResultSummary")) {
			// The result name is the failure message; No must count 1 and any other result 0.
			assertEquals(summary.getString("result"), "No".equals(summary.getString("result")) ? 1L : 0L,
					summary.getLong("count").longValue());
		}
	}

	@Test
	public void mpoShowsItsVendorCode() throws Exception {
		DynamicEntity vendor = row("Vendor");
		vendor.put("refNo", "V" + code);
		vendor.put("vendorCode", "V" + code);
		vendor = DynamicEntityModel.saveEntity(vendor);
		DynamicEntity mpo = row("Mpo");
		mpo.put("refNo", code);
		mpo.put("vendor", vendor);
		DynamicEntityModel.saveEntity(mpo);
		open("Material POs", code);
		// Nothing is typed: the opened MPO's Vendor Code field must show the stored vendor's code
		// on its own.
		waitUntil(d -> d.findElement(field("Vendor Code")).getText().contains("V" + code));
	}
}
