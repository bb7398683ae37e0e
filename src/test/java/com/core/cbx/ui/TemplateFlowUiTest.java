/*
 * Runs the template and setup jobs in a browser signed in to the server. Before each test, home
 * makes the test's code and opens the main window. The tests seed templates, types and
 * codelist-backed records through DynamicEntityModel, drive the forms with the base class's
 * helpers, then wait for and assert on the stored entities. Tests that confirm a default profile
 * or a cost template delete it at the end, since it could reach other tests' new documents. The
 * private helpers read fields by label and read and add rows of the Hcl Node grid by column
 * header.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.cache.GenericCacheManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * The jobs of default profiles, specs, hierarchies, critical path, triggers and cost sheets, each
 * as a user does it from the main window after signing in.
 */
public class TemplateFlowUiTest extends UiTestCase {

	/**
	 * This is static so the count survives JUnit making a new test instance each time, and two
	 * codes made in the same millisecond still differ.
	 */
	private static int seq;

	private String code;

	@Before
	public void home() {
		// Concatenated, not added: a clock ending in 42 and seq 7 gives TFU427.
		code = "TFU" + System.currentTimeMillis() % 100000 + (++seq);
		driver.get(server.getUrl());
		// The first navigation item marks the main window as loaded before any messages are
		// closed.
		waitFor(By.cssSelector(".cbx-navi-item"));
		closeMessages();
	}

	/**
	 * Ticks the rows of the open popup showing the text and presses OK.
	 */
	private static void pickInPopup(String text) {
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		pickRows(popup, text);
		// Waiting for the popup to go keeps the next toolbar click off the closing window.
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		closeMessages();
	}

	private static DynamicEntity newRecord(String entity, String... values) throws Exception {
		DynamicEntity e = DynamicEntityModel.createDefaultEntity(entity);
		// The arguments are field/value pairs. An odd count throws ArrayIndexOutOfBoundsException
		// on the last key.
		for (int i = 0; i < values.length; i += 2) {
			e.put(values[i], values[i + 1]);
		}
		// This is set after the pairs, so it overrides any isLatest passed in.
		e.put("isLatest", Boolean.TRUE);
		return DynamicEntityModel.saveEntity(e);
	}

	/**
	 * The cell of the column of the section's grid row.
	 */
	@Test
	public void newProgramGetsProfileDefaultAndNumber() throws Exception {
		clickText("Default Profiles");
		closeMessages();
		clickText("New");
		// The input's parent, not the input itself, is handed to pick.
		pick(() -> waitFor(fieldInput("Ref Entity Name")).findElement(By.xpath("..")), "Program");
		WebElement add = driver.findElement(section("Fields"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']"));
		add.click();
		// Two clicks add two rows, and the wait below confirms that both exist.
		add.click();
		waitUntil(d -> gridRows("Fields").size() == 2);
		pick(() -> cell("Fields", 0, "Field Id"), "shortDesc");
		WebElement value = cell("Fields", 0, "Default Value").findElement(By.cssSelector("input"));
		value.click();
		// The trailing tab moves focus out of the cell after the default value is typed.
		value.sendKeys("Program " + code + "\t");
		pick(() -> cell("Fields", 1, "Section Id"), "programRules");
		pick(() -> cell("Fields", 1, "Field Id"), "priority");
		toolbar("Fields");
		WebElement popup = waitFor(By.cssSelector(".z-window-modal"));
		// This types into the fourth non-checkbox input of the popup's first two rows. Row 0 gets
		// 2 and row 1 gets 1 (2 - i).
		for (int i = 0; i < 2; i++) {
			popup.findElements(By.cssSelector("tr.z-row")).get(i).findElements(By.cssSelector("td.z-cell input:not([type=checkbox])"))
					.get(3).sendKeys((2 - i) + "\t");
		}
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		// The wait passes once the programRules row, which was given 1, is shown first, so OK
		// reorders the rows by that value.
		waitUntil(d -> "programRules".equals(cell("Fields", 0, "Section Id").findElement(By.cssSelector("input")).getAttribute("value")));
		toolbar("Save & Confirm");
		assertTrue(closeMessage().contains("saved and confirmed"));
		driver.get(server.getUrl());
		clickText("Programs");
		closeMessages();
		clickText("New");
		// The new Program opens with the profile's default short description already in place.
		waitUntil(d -> ("Program " + code).equals(d.findElement(fieldInput("Short Desc")).getAttribute("value")));
		toolbar("Save");
		// After Save, the page shows PROGRAM followed by six digits, the number given to the
		// program.
		waitUntil(d -> d.getPageSource().matches("(?s).*PROGRAM\\d{6}.*"));
		// confirmed, it would give the new programs of other tests their short description
		Criterion profiles = new Criterion("DefaultProfile");
		profiles.addRestriction(Restriction.eq("refEntityName", "Program"));
		// Every Program profile is scanned. Only those whose fields hold this test's default value
		// are deleted.
		for (DynamicEntity profile : DynamicEntityModel.findEntities(profiles, true)) {
			if (profile.getEntityCollection("fields").stream().anyMatch(f -> ("Program " + code).equals(f.getString("defaultValue")))) {
				DynamicEntityModel.deleteEntity(profile);
			}
		}
		GenericCacheManager cache = GenericCacheManager.getInstance();
		// The cache entry keyed by the current domain and Program is removed, so the deleted
		// profile is not served from the cache.
		cache.remove("defaultProfileCache", cache.generateCacheKey(AuthenticationUtil.getUserCurrentDomainId(), "Program"));
	}

	@Test
	public void specPicksAColor() throws Exception {
		DynamicEntity color = newRecord("Color", "refNo", code, "code", code, "label", "Red " + code);
		clickText("Specifications");
		closeMessages();
		clickText("New");
		waitFor(fieldInput("Spec Alias")).sendKeys(code);
		closeMessages();
		toolbar("Colors");
		pickInPopup(code);
		waitUntil(d -> gridRows("Spec Color").size() == 1);
		toolbar("Save");
		// await hands back the spec once the lookup finds it after Save.
		DynamicEntity spec = await(() -> DynamicEntityModel.findUniqueEntityBy("Spec", "specAlias", code, true));
		assertEquals(1, spec.getEntityCollection("specColor").size());
		// The spec's one color row points at the seeded color by id.
		assertEquals(color.getId(), spec.getEntityCollection("specColor").iterator().next().getEntity("color").getId());
	}

	@Test
	public void hierarchyGetsANode() throws Exception {
		DynamicEntity type = DynamicEntityModel.createDefaultEntity("HclType");
		type.put("refNo", code);
		type.put("type", code);
		type.put("isLatest", Boolean.TRUE);
		// The type is given two levels, 1 and 2, as unsaved child rows built by row.
		type.put("levels", new ArrayList<DynamicEntity>(Arrays.asList(row("HclTypeLevel", "typeLevel", 1L, "name", "L1"),
				row("HclTypeLevel", "typeLevel", 2L, "name", "L2"))));
		type = DynamicEntityModel.saveEntity(type);
		clickText("Hierarchies");
		closeMessages();
		clickText("New");
		pickHclType();
		// the form's own New opens another new hierarchy of the picked type
		toolbar("New");
		pickHclType();
		waitFor(fieldInput("Name")).sendKeys(code);
		closeMessages();
		// Both fields show the picked type's code, and the hierarchy has no Navigation field.
		assertEquals(code, driver.findElement(fieldInput("Hcl Type")).getAttribute("value"));
		assertEquals(code, hclTypeIdShown());
		assertTrue(driver.findElements(fieldInput("Navigation")).isEmpty());
		// Adds a node with code C-<code> and name N-<code>.
		addHclNode("-" + code);
		// the node's level is read-only and its path of node ids stays out of the grid
		assertTrue(cell("Hcl Node", 0, "Node Level").findElements(By.tagName("input")).isEmpty());
		assertEquals(0, driver.findElement(section("Hcl Node")).findElements(By.xpath(".//th[normalize-space(.)='Lineage']")).size());
		// a node added under Sub Nodes of the node before any save is its child; "/" lists the top
		// nodes again, whose Sub Nodes list it
		gridRows("Hcl Node").get(0).findElement(By.xpath(".//button[normalize-space(.)='Sub Nodes']")).click();
		// Drilling into the new node empties the grid before its child is added.
		waitUntil(d -> gridRows("Hcl Node").isEmpty());
		addHclNode("2-" + code);
		clickText("/");
		// The list comparison also checks order: "/" shows only the top node.
		waitUntil(d -> hclNodeCodes().equals(Arrays.asList("C-" + code)));
		gridRows("Hcl Node").get(0).findElement(By.xpath(".//button[normalize-space(.)='Sub Nodes']")).click();
		waitUntil(d -> hclNodeCodes().equals(Arrays.asList("C2-" + code)));
		toolbar("Save");
		closeMessage();
		// the saved node stays listed, with its code and hierarchy
		assertEquals(1, gridRows("Hcl Node").size());
		DynamicEntity hcl = await(() -> DynamicEntityModel.findUniqueEntityBy("Hcl", "name", code, true));
		assertEquals(type.getId(), hcl.getString("hclTypeId"));
		DynamicEntity node = hcl.getEntityCollection("hclNodes").iterator().next();
		assertEquals("N-" + code, node.getString("name"));
		assertEquals("C-" + code, node.getString("code"));
		assertEquals(hcl.getId(), node.getString("hclId"));
		DynamicEntity child = DynamicEntityModel.findUniqueEntityBy("HclNode", "code", "C2-" + code, false);
		// Worked example: if the top node's id is X, the child has parentId X, lineage /X, level 2
		// and full lineage C-<code>/C2-<code>.
		assertEquals(Arrays.asList(node.getId(), "/" + node.getId(), 2L, "C-" + code + "/C2-" + code),
				Arrays.asList(child.getString("parentId"), child.getString("lineage"), child.getLong("nodeLevel"), child.getString("fullLineage")));
		// confirmed, then edited: the top node is listed and a node added under it is kept there
		toolbar("Save & Confirm");
		closeMessage();
		toolbar("Edit");
		waitUntil(d -> hclNodeCodes().equals(Arrays.asList("C-" + code)));
		gridRows("Hcl Node").get(0).findElement(By.xpath(".//button[normalize-space(.)='Sub Nodes']")).click();
		waitUntil(d -> hclNodeCodes().equals(Arrays.asList("C2-" + code)));
		// Adds C3-<code> under the top node after the edit.
		addHclNode("3-" + code);
		toolbar("Save");
		closeMessage();
		// await waits until the node added after Edit is stored, then its parent is checked to be
		// the top node.
		assertEquals(node.getId(), await(() -> DynamicEntityModel.findUniqueEntityBy("HclNode", "code", "C3-" + code, false))
				.getString("parentId"));
		// A top node's parent id is the hierarchy's own id.
		assertEquals(hcl.getId(), DynamicEntityModel.findUniqueEntityBy("HclNode", "code", "C-" + code, false).getString("parentId"));
		// the full lineages of the nodes: the codes from the top node down
		Set<String> lineages = new HashSet<String>(Arrays.asList("C-" + code, "C-" + code + "/C2-" + code, "C-" + code + "/C3-" + code));
		// a group picking the nodes lists their full lineages as its hierarchies
		newDocument("Groups", "Name");
		driver.findElement(fieldInput("Name")).sendKeys(code);
		toolbar("Hierarchy");
		WebElement picker = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// the picker shows no path of node ids, and the level as a whole number
		waitUntil(d -> picker.getText().contains("C2-" + code));
		WebElement pickerGrid = picker.findElement(By.cssSelector(".z-grid"));
		assertEquals(0, picker.findElements(By.xpath(".//th[normalize-space(.)='Lineage']")).size());
		List<WebElement> pickerRows = pickerGrid.findElements(By.cssSelector("tr.z-row"));
		// indexOf finds where the C2 row sits, so cell can read its Node Level column by row
		// index.
		int childRow = pickerRows.indexOf(pickerRows.stream().filter(r -> r.getText().contains("C2-" + code)).findFirst().get());
		assertEquals("2", cell(pickerGrid, childRow, "Node Level").getText().trim());
		// Every picker row showing the code is ticked, which covers the top node and both
		// children.
		pickRows(picker, code);
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		// the hierarchies are read-only, filled by Save & Confirm
		assertTrue(driver.findElement(fieldValue("Hcl Header Node")).findElements(By.cssSelector("textarea, input")).isEmpty());
		toolbar("Save & Confirm");
		closeMessage();
		// The shown value is split on ", " and compared as a set, so the order of the three
		// lineages is not checked.
		assertEquals(lineages, new HashSet<String>(Arrays.asList(driver.findElement(fieldValue("Hcl Header Node")).getText().trim().split(", "))));
		driver.get(server.getUrl());
		clickText("Hierarchies");
		// The saved hierarchy is opened from the search view by its refNo link.
		clickText(hcl.getString("refNo"));
		waitUntil(d -> gridRows("Hcl Node").size() == 1);
		assertEquals(code, hclTypeIdShown());
		toolbar("Copy");
		closeMessages();
		// the saved hierarchy opens editable (its saver holds its lock): save once the copy shows
		waitUntil(d -> !d.findElement(By.cssSelector(".cbx-form-header")).getText().contains(hcl.getString("refNo")));
		// the copy drills into the sub nodes before it is saved
		gridRows("Hcl Node").get(0).findElement(By.xpath(".//button[normalize-space(.)='Sub Nodes']")).click();
		// Compared as sets: the copy's two children must both be listed, in any order.
		waitUntil(d -> new HashSet<String>(hclNodeCodes()).equals(new HashSet<String>(Arrays.asList("C2-" + code, "C3-" + code))));
		toolbar("Save");
		Criterion copies = new Criterion("Hcl");
		copies.addRestriction(Restriction.eq("name", code));
		// The copy has the same name, so the original is excluded by its id.
		copies.addRestriction(Restriction.ne("id", hcl.getId()));
		// orElse(null) leaves await with nothing until a copy is stored.
		DynamicEntity copy = await(() -> DynamicEntityModel.findEntities(copies, true).stream().findFirst().orElse(null));
		assertEquals("N-" + code, copy.getEntityCollection("hclNodes").iterator().next().getString("name"));
		// The copy's nodes carry the same three code lineages as the original.
		assertEquals(lineages, copy.getEntityCollection("hclNodes").stream().map(n -> n.getString("fullLineage")).collect(Collectors.toSet()));
	}

	/**
	 * Picks the type of the test in the open New Hierarchy popup and presses its OK; the popup closes.
	 */
	private void pickHclType() {
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// pick is given the popup itself and the test's code to choose.
		pick(() -> popup, code);
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
	}

	/**
	 * The text of the hierarchy's Hcl Type Id, shown without an input or a picker.
	 */
	private static String hclTypeIdShown() {
		WebElement value = driver.findElement(fieldValue("Hcl Type Id"));
		// Fails the test if the value holds an input or a reference action, so it checks that the
		// field is display-only.
		assertTrue(value.findElements(By.cssSelector("input, .cbx-ref-act")).isEmpty());
		return value.getText().trim();
	}

	/**
	 * The codes typed in the rows of the hierarchy's node grid.
	 */
	private static List<String> hclNodeCodes() {
		// Reads the first non-checkbox input of each row, which the hierarchy test treats as the
		// Code cell. The list keeps the grid's row order.
		return gridRows("Hcl Node").stream().map(r -> r.findElement(By.cssSelector("input:not([type=checkbox])")).getAttribute("value"))
				.collect(Collectors.toList());
	}

	/**
	 * Adds a row to the hierarchy's node grid and types its code and name ("C" and "N" then the suffix).
	 */
	private static void addHclNode(String suffix) {
		// The row count before Add is used as the new row's index, so the new row must be appended
		// at the end.
		int rows = gridRows("Hcl Node").size();
		driver.findElement(section("Hcl Node"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		waitUntil(d -> gridRows("Hcl Node").size() == rows + 1);
		// Column indices come from the header texts, so Code and Name are found whatever the
		// column order. A missing header gives index -1, and get then throws.
		List<String> columns = driver.findElement(section("Hcl Node")).findElements(By.cssSelector(".z-column")).stream()
				.map(c -> c.getAttribute("textContent").trim()).collect(Collectors.toList());
		for (String col : new String[] { "Code", "Name" }) {
			WebElement cell = gridRows("Hcl Node").get(rows).findElements(By.cssSelector("td.z-cell")).get(columns.indexOf(col))
					.findElement(By.cssSelector("input"));
			cell.click();
			// Example: suffix 2-TFU1 types C2-TFU1 into Code and N2-TFU1 into Name, each followed
			// by a tab.
			cell.sendKeys(col.charAt(0) + suffix + "\t");
		}
	}

	@Test
	public void quotationGetsItsCriticalPath() throws Exception {
		DynamicEntity templ = DynamicEntityModel.createDefaultEntity("CpmTempl");
		templ.put("refNo", code);
		templ.put("name", code);
		templ.put("applyModule", "vq");
		// The template is placed in the user's working domain and applies to the vq module.
		templ.put("domainId", AuthenticationUtil.getUserWorkingDomainId());
		DynamicEntity task = DynamicEntityModel.createDynamicEntity("CpmTemplTask");
		task.put("taskId", "T1");
		task.put("taskName", "Sample " + code);
		// A single task, T1, whose name carries the code so the generated CpmTask can be found
		// later.
		templ.put("cpmTemplTasks", new ArrayList<DynamicEntity>(Collections.singletonList(task)));
		DynamicEntityModel.saveEntity(templ);
		clickText("Quotations");
		closeMessages();
		clickText("New");
		waitFor(fieldInput("Vq No")).sendKeys(code);
		closeMessages();
		toolbar("Initialize CPM");
		// The expected text is on the message's second line (index 1). A one-line message would
		// throw ArrayIndexOutOfBoundsException here.
		assertEquals("The critical path is initialised.", closeMessage().split("\n")[1].trim());
		toolbar("Recalculate Plan Date");
		// Running Recalculate Plan Date right after initialisation must report that a critical
		// path already exists.
		assertTrue(closeMessage().contains("010032: A critical path already exists for this document."));
		DynamicEntity cpmTask = await(() -> DynamicEntityModel.findUniqueEntityBy("CpmTask", "taskName", "Sample " + code, false));
		DynamicEntity vq = DynamicEntityModel.findUniqueEntityBy("Vq", "vqNo", code, false);
		// The generated task points at the quotation through refDocId and starts with status new.
		assertEquals(vq.getId(), cpmTask.getString("refDocId"));
		assertEquals("new", cpmTask.getString("status"));
	}

	@Test
	public void cpmTemplateNeedsItsTypeAndShowsItsOwnToolbar() {
		clickText("Critical Path Templates");
		closeMessages();
		clickText("New");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		// Pressing OK with the input empty must raise an error box and leave the popup open.
		waitFor(By.cssSelector(".z-errorbox"));
		popup.findElement(By.cssSelector("input")).sendKeys("1");
		// After 1 is typed, the same OK closes the popup and opens the template form.
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		waitFor(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[normalize-space(.)='CPM Tasks']"));
	}

	@Test
	public void triggerGetsAnActionListener() throws Exception {
		clickText("Triggers");
		closeMessages();
		clickText("New");
		waitFor(fieldInput("Name")).sendKeys(code);
		closeMessages();
		driver.findElement(section("Listeners"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		// the first event type is "action perform"
		waitFor(By.cssSelector(".cnt-grid-popup-win tr.z-row")).click();
		WebElement popup = waitFor(By.xpath("//*[contains(@class,'cnt-grid-popup-win')][.//button[normalize-space(.)='OK']]"));
		// The tab leaves the textbox before OK is pressed.
		popup.findElement(By.cssSelector("input.z-textbox")).sendKeys("Act" + code + "\t");
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> gridRows("Listeners").size() == 1);
		toolbar("Save");
		DynamicEntity trigger = await(() -> DynamicEntityModel.findUniqueEntityBy("Trigger", "name", code, true));
		DynamicEntity listener = trigger.getEntityCollection("listeners").iterator().next();
		assertEquals("Act" + code, listener.getString("actionId"));
		// The first row clicked is stored as event type 1.
		assertEquals(Long.valueOf(1), listener.getLong("eventType"));
	}

	@Test
	public void quotationGetsACostSheet() throws Exception {
		DynamicEntity vq = newRecord("Vq", "refNo", code, "vqNo", code, "status", "draft");
		clickText("Quotations");
		// The quotation is opened through the search-view link whose text is its number.
		click(By.xpath("//*[contains(@class,'cbx-searchview-grid')]//a[normalize-space(.)='" + code + "']"));
		closeMessages();
		toolbar("New Cost Sheet");
		WebElement popup = waitFor(By.cssSelector(".z-window-modal"));
		// the new cost sheet belongs to the quotation, named by its number, read-only
		assertEquals(code, popup.findElement(fieldValue("Doc Id")).getText().trim());
		// Doc Id has no input in the popup, only its displayed value.
		assertTrue(popup.findElements(fieldInput("Doc Id")).isEmpty());
		popup.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']")).click();
		// The sheet is found by docId, which holds the quotation's id rather than its number.
		DynamicEntity sheet = await(() -> DynamicEntityModel.findUniqueEntityBy("CostSheet", "docId", vq.getId(), false));
		assertEquals("draft", sheet.getString("editingStatus"));
	}

	/** The value of the form field with the label. */
	private static By fieldValue(String label) {
		// Matches the cbx-field-value div inside the labelled field, as field does in the sourcing
		// test but one level deeper.
		return By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='" + label
				+ "']]//div[contains(@class,'cbx-field-value')]");
	}

	private static DynamicEntity currency(String code) throws Exception {
		// Returns the codelist entry with the given code, which the cost test uses as a currency.
		return DynamicEntityModel.findUniqueEntityBy("Codelist", "code", code, false);
	}

	private static DynamicEntity row(String entity, Object... values) throws Exception {
		DynamicEntity row = DynamicEntityModel.createDynamicEntity(entity);
		for (int i = 0; i < values.length; i += 2) {
			// Keys are cast to String. A non-String key throws ClassCastException, and an odd
			// count throws on the last key.
			row.put((String) values[i], values[i + 1]);
		}
		// The row is returned unsaved and is stored along with the parent that holds it.
		return row;
	}

	@Test
	public void pickedTemplateBuildsTheCostSheetWhoseSaveComputesTheCost() throws Exception {
		DynamicEntity value = row("CostTemplBasis", "description", "Value", "basisType", "VALUE");
		DynamicEntity subtotal = row("CostTemplBasis", "description", "% of Subtotal", "basisType", "SUBTOTAL");
		DynamicEntity templ = DynamicEntityModel.createDefaultEntity("CostTempl");
		templ.put("name", code);
		templ.put("applyTo", "Vq");
		templ.put("currency", currency("USD"));
		templ.put("isLatest", Boolean.TRUE);
		templ.getEntityCollection("basis").add(value);
		templ.getEntityCollection("basis").add(subtotal);
		// Element 1 is a fixed 10 HKD on the Value basis, and element 2 is a fixed 10 on the
		// Subtotal basis, all under a USD template.
		templ.getEntityCollection("elements").add(row("CostTemplElem", "seqNo", Long.valueOf(1), "sourceType", "FIXED",
				"source", "Fixed", "basisId", value, "sourceValue", new BigDecimal("10"), "sourceCurrency", currency("HKD")));
		templ.getEntityCollection("elements").add(row("CostTemplElem", "seqNo", Long.valueOf(2), "sourceType", "FIXED",
				"source", "Fixed", "basisId", subtotal, "sourceValue", new BigDecimal("10")));
		DynamicEntityModel.saveEntity(templ);
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		// Each inner array is a field and its value. The quotation is costed in HKD with a unit
		// cost of 100.
		for (Object[] v : new Object[][] { { "refNo", code }, { "vqNo", code }, { "status", "draft" }, { "isLatest", Boolean.TRUE },
				{ "openCosting", Boolean.FALSE }, { "currency", currency("HKD") }, { "unitCost", new BigDecimal("100") } }) {
			vq.put((String) v[0], v[1]);
		}
		DynamicEntity savedVq = DynamicEntityModel.saveEntity(vq);
		clickText("Quotations");
		click(By.xpath("//*[contains(@class,'cbx-searchview-grid')]//a[normalize-space(.)='" + code + "']"));
		closeMessages();
		toolbar("New Cost Sheet");
		click(By.xpath("//*[contains(@class,'z-window-modal')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Cost Templates']"));
		WebElement templates = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> templates.getText().contains(code));
		// Only the template row showing the code is ticked, and that row must exist or get throws.
		tick(templates.findElements(By.cssSelector("tr.z-row")).stream().filter(r -> r.getText().contains(code)).findFirst().get());
		templates.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		// The template's two elements become the sheet's two element rows.
		waitUntil(d -> gridRows("Elements").size() == 2);
		click(By.xpath("//*[contains(@class,'z-window-modal')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']"));
		// 100 HKD at 0.128 = 12.8; + 10 HKD = 1.28; + 10% of 14.08 = 1.408
		DynamicEntity sheet = await(() -> DynamicEntityModel.findUniqueEntityBy("CostSheet", "docId", savedVq.getId(), false));
		// compareTo ignores scale, so 12.80 and 12.8 both pass where equals would fail.
		assertEquals(0, new BigDecimal("12.8").compareTo(sheet.getBigDecimal("baseCost")));
		// Worked total: 12.8 + 1.28 + 1.408 = 15.488.
		assertEquals(0, new BigDecimal("15.488").compareTo(sheet.getBigDecimal("cost")));
		closeMessage();
		// The popup shows 15.49 once the message for the stored 15.488 is closed.
		waitUntil(d -> d.findElement(By.cssSelector(".z-window-modal")).getText().contains("15.49"));
		// the quotation lists the sheet; reopened from there and edited, it keeps its cost and a
		// new row lists the bases of its template
		closeMessages();
		waitGone(By.cssSelector(".z-window-modal"));
		driver.get(server.getUrl());
		clickText("Quotations");
		click(By.xpath("//*[contains(@class,'cbx-searchview-grid')]//a[normalize-space(.)='" + code + "']"));
		closeMessages();
		// The quotation's cost summary grid lists the sheet under the quotation's number.
		waitUntil(d -> code.equals(cell("Vq Cost Summarys", 0, "Doc Id").getText().trim()));
		driver.findElement(section("Vq Cost Summarys")).findElement(By.xpath(".//a[normalize-space(.)='" + code + "']")).click();
		waitUntil(d -> code.equals(d.findElement(fieldValue("Doc Id")).getText().trim()));
		click(By.xpath("//*[contains(@class,'z-window-modal')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Edit']"));
		waitFor(By.xpath("//*[contains(@class,'z-window-modal')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']"));
		driver.findElement(section("Elements")).findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		waitUntil(d -> gridRows("Elements").size() == 3);
		// The new third row's Basis Id offers two items, matching the template's two bases.
		waitUntil(d -> cell("Elements", 2, "Basis Id").findElements(By.cssSelector(".z-comboitem")).size() == 2);
		// Editing and adding a row leaves the shown cost at 15.49.
		assertTrue(driver.findElement(By.cssSelector(".z-window-modal")).getText().contains("15.49"));
	}

	@Test
	public void costTemplateElementsAreNumbered() throws Exception {
		clickText("Cost Templates");
		closeMessages();
		clickText("New");
		waitFor(fieldInput("Name")).sendKeys(code);
		// a template applying to nothing is refused, so the templates view lists every template
		toolbar("Save");
		// The refusal's message carries the code 08010001.
		assertTrue(closeMessage().contains("08010001"));
		// Apply To is picked through its input's parent, as Quotation.
		pick(() -> driver.findElement(fieldInput("Apply To")).findElement(By.xpath("..")), "Quotation");
		for (int i = 1; i <= 2; i++) {
			driver.findElement(section("Elements")).findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
			// n is a per-pass copy because the lambda needs an effectively final value. Pass 1
			// waits for one row and pass 2 for two.
			int n = i;
			waitUntil(d -> gridRows("Elements").size() == n);
		}
		// the element row renderer numbers new rows and keeps the source value of a row without a
		// fixed source type read-only
		assertEquals("2", cell("Elements", 1, "Seq No").findElement(By.tagName("input")).getAttribute("value"));
		assertTrue(cell("Elements", 1, "Source Value").findElements(By.tagName("input")).isEmpty());
		// a fixed source type fixes the source and opens the source value; a "Value" basis then
		// opens the source currency
		pick(() -> cell("Elements", 0, "Source Type"), "Fixed");
		waitUntil(d -> cell("Elements", 0, "Source").getText().trim().equals("Fixed"));
		assertTrue(cell("Elements", 0, "Source Currency").findElements(By.tagName("input")).isEmpty());
		pick(() -> cell("Elements", 0, "Basis Id"), "Value");
		waitUntil(d -> !cell("Elements", 0, "Source Currency").findElements(By.tagName("input")).isEmpty());
		// The tab after 5 moves focus out of the source value cell.
		cell("Elements", 0, "Source Value").findElement(By.tagName("input")).sendKeys("5\t");
		toolbar("Save & Confirm");
		DynamicEntity templ = await(() -> DynamicEntityModel.findUniqueEntityBy("CostTempl", "name", code, true));
		// The Quotation chosen in the form is stored as Vq.
		assertEquals("Vq", templ.getString("applyTo"));
		// the confirmed template, read-only, names what it applies to as its edit mode does
		waitUntil(d -> "Quotation".equals(d.findElement(fieldValue("Apply To")).getText().trim()));
		assertEquals(2, templ.getEntityCollection("elements").size());
		// getLong is unboxed for the == 1 test, so this picks the element numbered first.
		DynamicEntity elem = templ.getEntityCollection("elements").stream().filter(e -> e.getLong("seqNo") == 1).findFirst().get();
		assertEquals("FIXED", elem.getString("sourceType"));
		assertEquals("Fixed", elem.getString("source"));
		assertEquals("Value", elem.getEntity("basisId").getString("description"));
		assertEquals(0, elem.getBigDecimal("sourceValue").compareTo(BigDecimal.valueOf(5)));
		// confirmed, it would be the cost template of the quotations of other tests
		DynamicEntityModel.deleteEntity(templ);
	}

	@Test
	public void specsAndTemplatesPickInTheirOwnPopups() throws Exception {
		DynamicEntity size = DynamicEntityModel.createDynamicEntity("SizeTemplateSize");
		// The size's seqNo is put as an int, and its label is S<code>.
		size.put("seqNo", 1);
		size.put("label", "S" + code);
		DynamicEntity sizeTemplate = DynamicEntityModel.createDefaultEntity("SizeTemplate");
		sizeTemplate.put("refNo", "ST" + code);
		sizeTemplate.put("code", "ST" + code);
		sizeTemplate.put("isLatest", Boolean.TRUE);
		sizeTemplate.put("sizeTemplateSizes", new ArrayList<DynamicEntity>(Collections.singletonList(size)));
		DynamicEntityModel.saveEntity(sizeTemplate);
		DynamicEntity condition = newRecord("Condition", "refNo", "C" + code, "name", "C" + code);
		// Each newAndPick call starts over from the main window, so the three forms are used one
		// after another.
		newAndPick("Specifications", "Spec Alias", "Size Templates", "ST" + code);
		waitUntil(d -> gridRows("Spec Size").size() == 1);
		toolbar("Save");
		DynamicEntity spec = await(() -> DynamicEntityModel.findUniqueEntityBy("Spec", "specAlias", code, true));
		// The spec's size row copies the template size's label.
		assertEquals("S" + code, spec.getEntityCollection("specSize").iterator().next().getString("label"));
		newAndPick("Size Templates", "Code", "Conditions", "C" + code);
		waitUntil(d -> gridRows("Size Template Rules").size() == 1);
		toolbar("Save");
		// The size template made in the form is found by the plain test code, not by the seeded
		// ST<code>.
		DynamicEntity template = await(() -> DynamicEntityModel.findUniqueEntityBy("SizeTemplate", "code", code, true));
		assertEquals(condition.getId(), template.getEntityCollection("sizeTemplateRules").iterator().next().getEntity("condition").getId());
		newAndPick("Programs", "Short Desc", "Conditions", "C" + code);
		waitUntil(d -> gridRows("Program Rules").size() == 1);
		toolbar("Save");
		DynamicEntity program = await(() -> DynamicEntityModel.findUniqueEntityBy("Program", "shortDesc", code, true));
		// The program rule points at the same seeded condition as the size template rule.
		assertEquals(condition.getId(), program.getEntityCollection("programRules").iterator().next().getEntity("condition").getId());
	}

	@Test
	public void specTemplateGivesItsRequirementsWithTheirDetails() throws Exception {
		DynamicEntity detail = DynamicEntityModel.createDynamicEntity("SpecTemplateDetail");
		detail.put("seqNo", 1L);
		detail.put("description", "Seams " + code);
		detail.put("detail", "Double stitched " + code);
		DynamicEntity template = DynamicEntityModel.createDefaultEntity("SpecTemplate");
		template.put("refNo", "T" + code);
		template.put("code", "T" + code);
		template.put("name", "T" + code);
		template.put("isLatest", Boolean.TRUE);
		// The template carries one detail line that the spec is expected to copy.
		template.put("specTemplateDetail", new ArrayList<DynamicEntity>(Collections.singletonList(detail)));
		DynamicEntityModel.saveEntity(template);
		newAndPick("Specifications", "Spec Alias", "Spec Templates", "T" + code);
		waitUntil(d -> gridRows("Spec Requirement").size() == 1);
		toolbar("Save");
		DynamicEntity spec = await(() -> DynamicEntityModel.findUniqueEntityBy("Spec", "specAlias", code, true));
		// The detail's detail text lands in the requirement's details field.
		assertEquals("Double stitched " + code, spec.getEntityCollection("specRequirement").iterator().next().getString("details"));
	}

	@Test
	public void criticalPathAnchoredByTheVpoShipDateResolver() throws Exception {
		DynamicEntity templ = DynamicEntityModel.createDefaultEntity("CpmTempl");
		templ.put("refNo", code);
		templ.put("name", code);
		templ.put("applyModule", "vq");
		// Instead of a field id, the anchor names a resolver class after a class= prefix.
		templ.put("anchorDateFieldId", "class=com.core.cbx.cpm.VpoGetVpoShipDateResolver");
		templ.put("domainId", AuthenticationUtil.getUserWorkingDomainId());
		DynamicEntity task = DynamicEntityModel.createDynamicEntity("CpmTemplTask");
		task.put("taskId", "T1");
		task.put("taskName", "Ship " + code);
		templ.put("cpmTemplTasks", new ArrayList<DynamicEntity>(Collections.singletonList(task)));
		// a rule whose condition holds for this quotation only puts this template first for it
		DynamicEntity rule = DynamicEntityModel.createDynamicEntity("CpmTemplRule");
		// The condition's expression compares vqNo with this test's code.
		rule.put("condition", newRecord("Condition", "refNo", "C" + code, "name", "C" + code, "expression", "vqNo == '" + code + "'"));
		rule.put("priority", 0L);
		templ.put("cpmTemplRules", new ArrayList<DynamicEntity>(Collections.singletonList(rule)));
		DynamicEntityModel.saveEntity(templ);
		clickText("Quotations");
		closeMessages();
		clickText("New");
		waitFor(fieldInput("Vq No")).sendKeys(code);
		closeMessages();
		toolbar("Initialize CPM");
		// a quotation has no VPO shipment: the resolver gives no plan date
		DynamicEntity cpmTask = await(() -> DynamicEntityModel.findUniqueEntityBy("CpmTask", "taskName", "Ship " + code, false));
		// The task is stored, but its planDate stays null.
		assertEquals(null, cpmTask.get("planDate"));
	}

	/**
	 * Opens a new document of the view, types the code in the field and picks the row of the
	 * text in the popup of the toolbar action.
	 */
	private void newAndPick(String view, String field, String action, String text) {
		// Starts from the main window each time, so it works after another form is already open.
		driver.get(server.getUrl());
		waitFor(By.cssSelector(".cbx-navi-item"));
		closeMessages();
		clickText(view);
		closeMessages();
		clickText("New");
		WebElement input = waitFor(fieldInput(field));
		// a default profile confirmed by another test may have filled the field
		input.clear();
		input.sendKeys(code);
		closeMessages();
		toolbar(action);
		// The popup's matching rows are picked, and the popup is gone before the caller goes on.
		pickInPopup(text);
	}
}
