package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;

import com.core.cbx.UiTestCase;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;

/**
 * The toolbar, grid and popup actions of the master and administration forms (J5, J11, J12, J17,
 * J19, J21, J41, J43), each run from a document opened in its search view.
 */
public class MasterDataUiTest extends UiTestCase {

	private static int seq;

	private String code;

	@Before
	public void home() {
		code = "UMD" + System.currentTimeMillis() % 100000 + (++seq);
		driver.get(server.getUrl());
		waitFor(By.cssSelector(".cbx-navi-item"));
		closeMessages();
	}

	private static DynamicEntity save(String entity, String... fields) throws Exception {
		DynamicEntity e = DynamicEntityModel.createDefaultEntity(entity);
		for (int i = 0; i < fields.length; i += 2) {
			e.put(fields[i], fields[i + 1]);
		}
		e.put("isLatest", Boolean.TRUE);
		return DynamicEntityModel.saveEntity(e);
	}

	/**
	 * Opens the document of the reference number from the search view.
	 */
	private static void open(String view, String refNo) {
		clickText(view);
		waitFor(By.cssSelector("input.cbx-simple-search")).sendKeys(refNo);
		click(By.cssSelector(".cbx-simple-search-btn"));
		waitUntil(d -> rows("cbx-searchview-grid").size() == 1 && rows("cbx-searchview-grid").get(0).getText().contains(refNo));
		clickText(refNo);
		waitFor(By.cssSelector(".cbx-toolbar"));
		closeMessages();
	}

	private static void edit() {
		toolbar("Edit");
		waitFor(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[normalize-space(.)='Save']"));
		closeMessages();
	}

	private static void gridButton(String title, String text) {
		driver.findElement(section(title)).findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='" + text + "']")).click();
	}

	private static DynamicEntity find(String entity, String field, String value) throws Exception {
		return DynamicEntityModel.findUniqueEntityBy(entity, field, value, false);
	}

	@Test
	public void j42VendorIsFollowedGetsANodeAppliesUpdatesAndOpensItsFactory() throws Exception {
		DynamicEntity fact = save("Fact", "refNo", "F" + code, "factCode", "F" + code);
		DynamicEntity vendor = DynamicEntityModel.createDefaultEntity("Vendor");
		vendor.put("refNo", code);
		vendor.put("vendorCode", code);
		vendor.put("isLatest", Boolean.TRUE);
		DynamicEntity vendorFact = DynamicEntityModel.createDynamicEntity("VendorFact");
		vendorFact.put("factId", fact);
		vendor.put("facts", new ArrayList<DynamicEntity>(Collections.singletonList(vendorFact)));
		String id = DynamicEntityModel.saveEntity(vendor).getId();
		DynamicEntity node = DynamicEntityModel.createDynamicEntity("HclNode");
		node.put("code", "N" + code);
		node.put("hclId", "PRODUCT_HIERARCHY");
		DynamicEntityModel.saveEntity(node);
		open("Vendors", code);
		toolbar("Follow");
		waitUntil(d -> exists("Follow", "docId", id));
		closeMessage();
		toolbar("Unfollow");
		waitUntil(d -> !exists("Follow", "docId", id));
		closeMessage();
		edit();
		toolbar("Hierarchy");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> popup.getText().contains("N" + code));
		for (WebElement row : popup.findElements(By.cssSelector("tr.z-row"))) {
			if (row.getText().contains("N" + code)) {
				tick(row);
			}
		}
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitUntil(d -> gridRows("Hcs").size() == 1);
		toolbar("Apply Updates");
		closeMessage();
		DynamicEntity stored = DynamicEntityModel.getFullEntity("Vendor", id);
		assertEquals("confirmed", stored.getString("editingStatus"));
		assertEquals(node.getId(), stored.getEntityCollection("hcs").iterator().next().getEntity("hclNodeId").getId());
		clickText("F" + code);
		waitUntil(d -> d.findElement(By.cssSelector(".cbx-form-header")).getText().contains("F" + code));
	}

	private static boolean exists(String entity, String field, String value) {
		try {
			return find(entity, field, value) != null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void j12CodelistBookIsTypedThroughItsPickerAndCopiesRows() throws Exception {
		save("CodelistBook", "refNo", code, "name", code);
		open("Code Lists", code);
		toolbar("New");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		popup.findElement(By.cssSelector(".z-combobox-button")).click();
		click(By.cssSelector(".z-combobox-popup .z-comboitem"));
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		closeMessages();
		gridButton("Codelists", "Add");
		waitUntil(d -> gridRows("Codelists").size() == 1);
		tick(gridRows("Codelists").get(0));
		gridButton("Codelists", "Copy");
		waitUntil(d -> gridRows("Codelists").size() == 2);
	}

	@Test
	public void j19CommitmentIsMarkedCompletedThenDraft() throws Exception {
		String id = save("Commit", "refNo", code).getId();
		open("Commitments", code);
		toolbar("Mark as Completed");
		assertEquals("The status is changed to completed.", closeMessage().split("\n")[1].trim());
		assertEquals("completed", DynamicEntityModel.getEntityHeaderById("Commit", id).getString("status"));
		toolbar("Mark as Draft");
		closeMessage();
		assertEquals("draft", DynamicEntityModel.getEntityHeaderById("Commit", id).getString("status"));
	}

	@Test
	public void j43CustomFieldAttributesAreEditedThroughTheRowButton() throws Exception {
		DynamicEntity def = DynamicEntityModel.createDefaultEntity("CustFieldDef");
		def.put("refNo", code);
		def.put("isLatest", Boolean.TRUE);
		DynamicEntity item = DynamicEntityModel.createDynamicEntity("CustFieldDefItem");
		item.put("fieldId", "custCodelist1");
		item.put("fieldType", "Codelist");
		def.put("custFieldDefItem", new ArrayList<DynamicEntity>(Collections.singletonList(item)));
		String id = DynamicEntityModel.saveEntity(def).getId();
		open("Custom Fields", code);
		edit();
		gridRows("Cust Field Def Item").get(0).findElement(By.xpath(".//button[normalize-space(.)='Attributes']")).click();
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> popup.findElements(By.cssSelector("tr.z-row")).size() == 4);
		List<WebElement> inputs = popup.findElements(By.cssSelector("tr.z-row")).get(0).findElements(By.cssSelector("input"));
		inputs.get(inputs.size() - 1).sendKeys("B" + code, Keys.TAB);
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		toolbar("Save");
		closeMessage();
		String kept = null;
		for (DynamicEntity attr : DynamicEntityModel.getFullEntity("CustFieldDef", id).getEntityCollection("custFieldDefItem")
				.iterator().next().getEntityCollection("fieldAttributes")) {
			kept = "bookName".equals(attr.getString("attrKey")) ? attr.getString("attrValue") : kept;
		}
		assertEquals("B" + code, kept);
	}
}
