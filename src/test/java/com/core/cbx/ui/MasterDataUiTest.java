/*
 * Runs browser tests on the toolbar, grid and popup actions of master-data and administration
 * forms. Each test starts at the application root with a unique code. It stores its records
 * through DynamicEntityModel, or through ActionDispatcher in one test, then opens them from a
 * search view or a new-document form. After acting, it reads the stored entities, collections and
 * statuses back to check them. The helpers are meant to be called in order: save builds records,
 * open retries the result click until the form shows, and edit switches to editing before grid or
 * popup changes. Tests that change the administrator's preferences or session restore them before
 * ending.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.AccessRight;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * The toolbar, grid and popup actions of the master and administration forms, each run from a
 * document opened in its search view.
 */
public class MasterDataUiTest extends UiTestCase {

	/**
	 * Static so codes stay distinct across the per-test instances.
	 */
	private static int seq;

	private String code;

	@Before
	public void home() {
		// A remainder of 12345 and seq 2 give "UMD123452".
		code = "UMD" + System.currentTimeMillis() % 100000 + (++seq);
		driver.get(server.getUrl());
		// Waits for a navigation item so the page is drawn before messages are closed and views
		// are clicked.
		waitFor(By.cssSelector(".cbx-navi-item"));
		closeMessages();
	}

	/**
	 * The fields are name/value pairs: save("Cust", "refNo", X, "custCode", X) puts two fields. An
	 * odd count throws on fields[i + 1]. Every record is marked isLatest before saving, and the
	 * entity returned by saveEntity is handed back.
	 */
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
		// Expects a page where the view's navigation text can be clicked. It searches the
		// reference number, waits for exactly one matching row, then opens it.
		clickText(view);
		waitFor(By.cssSelector("input.cbx-simple-search")).sendKeys(refNo);
		click(By.cssSelector(".cbx-simple-search-btn"));
		waitUntil(d -> rows("cbx-searchview-grid").size() == 1 && rows("cbx-searchview-grid").get(0).getText().contains(refNo));
		// a click landing while the search redraws the grid is lost: click until the form shows
		for (int i = 0; i < 6 && driver.findElements(By.cssSelector(".cbx-toolbar")).isEmpty(); i++) {
			try {
				// Only displayed links whose text equals the reference number are clicked. If none
				// is found, the round just waits and times out.
				driver.findElements(By.xpath("//a[normalize-space(.)='" + refNo + "']")).stream().filter(WebElement::isDisplayed)
						.findFirst().ifPresent(WebElement::click);
				new WebDriverWait(driver, Duration.ofSeconds(5)).until(d -> !d.findElements(By.cssSelector(".cbx-toolbar")).isEmpty());
			} catch (TimeoutException | StaleElementReferenceException e) {
				// clicked while the search redrew the grid: click again
			}
		}
		// Waits once more, so a form that never opened fails here.
		waitFor(By.cssSelector(".cbx-toolbar"));
		closeMessages();
	}

	/**
	 * The Save item appearing in the toolbar is taken as the sign that the form is editable.
	 */
	private static void edit() {
		toolbar("Edit");
		waitFor(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[normalize-space(.)='Save']"));
		closeMessages();
	}

	/**
	 * Scoped to the titled section so a same-named item elsewhere is not clicked.
	 */
	private static void gridButton(String title, String text) {
		driver.findElement(section(title)).findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='" + text + "']")).click();
	}

	private static DynamicEntity find(String entity, String field, String value) throws Exception {
		return DynamicEntityModel.findUniqueEntityBy(entity, field, value, false);
	}

	/**
	 * A hierarchy of the type "T" and the test's code, with the node "N" and the code under "P" and
	 * the code.
	 */
	private DynamicEntity hierarchy() throws Exception {
		// With code UMD123452 this gives type "TUMD123452", node "NUMD123452" and lineage
		// "PUMD123452/NUMD123452". The node is added to the hierarchy before its single save.
		DynamicEntity type = save("HclType", "type", "T" + code);
		DynamicEntity node = DynamicEntityModel.createDynamicEntity("HclNode");
		node.put("code", "N" + code);
		node.put("fullLineage", "P" + code + "/N" + code);
		DynamicEntity hcl = DynamicEntityModel.createDefaultEntity("Hcl");
		hcl.put("hclTypeId", type.getId());
		// The node is saved as part of the hierarchy's collection; callers read it back from the
		// returned entity.
		hcl.getEntityCollection("hclNodes").add(node);
		return DynamicEntityModel.saveEntity(hcl);
	}

	@Test
	public void vendorIsFollowedGetsANodeAppliesUpdatesAndOpensItsFactory() throws Exception {
		DynamicEntity fact = save("Fact", "refNo", "F" + code, "factCode", "F" + code);
		DynamicEntity vendor = DynamicEntityModel.createDefaultEntity("Vendor");
		vendor.put("refNo", code);
		vendor.put("vendorCode", code);
		vendor.put("isLatest", Boolean.TRUE);
		DynamicEntity vendorFact = DynamicEntityModel.createDynamicEntity("VendorFact");
		// The Fact entity itself is put in factId, not its id.
		vendorFact.put("factId", fact);
		vendor.put("facts", new ArrayList<DynamicEntity>(Collections.singletonList(vendorFact)));
		String id = DynamicEntityModel.saveEntity(vendor).getId();
		DynamicEntity hcl = hierarchy();
		DynamicEntity node = hcl.getEntityCollection("hclNodes").iterator().next();
		open("Vendors", code);
		toolbar("Follow");
		// The Follow record is written by the server action, so the check polls until it appears
		// and then until it is gone.
		waitUntil(d -> exists("Follow", "docId", id));
		closeMessage();
		toolbar("Unfollow");
		waitUntil(d -> !exists("Follow", "docId", id));
		closeMessage();
		edit();
		// the header's country is the default address's copy, shown read-only
		assertTrue(driver.findElements(fieldInput("Country")).isEmpty());
		toolbar("Hierarchy");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		pickRows(popup, "N" + code);
		waitUntil(d -> gridRows("Hcs").size() == 1);
		// the grid leaves out the owner's id
		assertTrue(driver.findElement(section("Hcs")).findElements(By.xpath(".//th[normalize-space(.)='Vendor Id']")).isEmpty());
		toolbar("Apply Updates");
		closeMessage();
		DynamicEntity stored = DynamicEntityModel.getFullEntity("Vendor", id);
		// Apply Updates leaves the vendor confirmed as well as saving its rows.
		assertEquals("confirmed", stored.getString("editingStatus"));
		DynamicEntity hc = stored.getEntityCollection("hcs").iterator().next();
		assertEquals(node.getId(), hc.getEntity("hclNodeId").getId());
		// the row takes the node's code, hierarchy and type
		assertEquals("N" + code, hc.getString("hclNodeCode"));
		assertEquals(hcl.getId(), hc.getString("hclId"));
		assertEquals(hcl.getString("hclTypeId"), hc.getString("hclTypeId"));
		// The factory's code is shown as a link in the vendor form; clicking it opens the factory,
		// whose header carries the code.
		clickText("F" + code);
		waitUntil(d -> d.findElement(By.cssSelector(".cbx-form-header")).getText().contains("F" + code));
	}

	@Test
	public void customerGetsTheNodesPickedInItsHierarchyPopup() throws Exception {
		String id = save("Cust", "refNo", code, "custCode", code).getId();
		DynamicEntity hcl = hierarchy();
		open("Customers", code);
		edit();
		toolbar("Hierarchy");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		// closeMessage returns the message text. Its second line holds the sentence compared, so a
		// one-line message would make the index throw.
		assertEquals("Select at least one document.", closeMessage().split("\n")[1].trim());
		pickRows(popup, "N" + code);
		waitUntil(d -> gridRows("Cust Hc").size() == 1);
		// no grid of the form heads the customer's own id (Cust Hc, Cust Destination, Cust Market)
		assertTrue(driver.findElements(By.xpath("//th[normalize-space(.)='Cust Id']")).isEmpty());
		toolbar("Save");
		closeMessage();
		DynamicEntity hc = DynamicEntityModel.getFullEntity("Cust", id).getEntityCollection("custHc").iterator().next();
		// The stored row copies the hierarchy id, node code, full lineage and type name from the
		// hierarchy built above.
		assertEquals(Arrays.asList(hcl.getId(), "N" + code, "P" + code + "/N" + code, "T" + code), Arrays.asList(hc.getString("hclId"),
				hc.getString("hclNodeCode"), hc.getString("hclFullLineage"), hc.getString("hclTypeName")));
	}

	/**
	 * A template of the entity with one row of the collection labelled with the text.
	 */
	private static void template(String entity, String refNo, String collection, String rowEntity, String label) throws Exception {
		// Builds one enabled row at seqNo 1 carrying the label, inside a latest version of the
		// template.
		DynamicEntity row = DynamicEntityModel.createDynamicEntity(rowEntity);
		row.put("seqNo", 1);
		row.put("label", label);
		row.put("isDisabled", Boolean.FALSE);
		DynamicEntity e = DynamicEntityModel.createDefaultEntity(entity);
		e.put("refNo", refNo);
		e.put("isLatest", Boolean.TRUE);
		e.put(collection, new ArrayList<DynamicEntity>(Collections.singletonList(row)));
		DynamicEntityModel.saveEntity(e);
	}

	/**
	 * Presses OK in the open popup once it shows the text.
	 */
	private static void okInPopup(String text) {
		// Matches the text either in the popup's visible text or as an input's value, since typed
		// values are not part of getText(). The text goes into a single-quoted XPath literal.
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		waitUntil(d -> popup.getText().contains(text) || !popup.findElements(By.xpath(".//input[@value='" + text + "']")).isEmpty());
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
	}

	@Test
	public void vendorAndTemplatesOpenTheirOwnPopups() throws Exception {
		DynamicEntity fact = save("Fact", "refNo", "F" + code, "factCode", "F" + code);
		String id = save("Vendor", "refNo", code, "vendorCode", code).getId();
		open("Vendors", code);
		edit();
		toolbar("Factories");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		pickRows(popup, "F" + code);
		waitUntil(d -> gridRows("Facts").size() == 1);
		toolbar("Save");
		waitUntil(d -> {
			try {
				return DynamicEntityModel.getFullEntity("Vendor", id).getEntityCollection("facts").size() == 1;
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals(fact.getId(), DynamicEntityModel.getFullEntity("Vendor", id).getEntityCollection("facts").iterator().next()
				.getEntity("factId").getId());
		// the sizes and columns defined in the popups head the measurement and requirement grids
		template("MeasurementTemplate", "M" + code, "measurementTemplateSizes", "MeasurementTemplateSize", "MS" + code);
		// Returns to the root before each open, since open clicks the view in the navigation.
		driver.get(server.getUrl());
		open("Measurement Templates", "M" + code);
		edit();
		toolbar("Define Sizes");
		okInPopup("MS" + code);
		waitUntil(d -> d.findElement(section("Measurement Template Points")).getText().contains("MS" + code));
		template("FactoryAuditTemplate", "A" + code, "factoryAuditTemplateColumns", "FactoryAuditTemplateColumn", "AC" + code);
		driver.get(server.getUrl());
		open("Factory Audit Templates", "A" + code);
		edit();
		toolbar("Define Columns");
		okInPopup("AC" + code);
		waitUntil(d -> d.findElement(section("Factory Audit Template Requirements")).getText().contains("AC" + code));
		// the column defined is headed by its label alone
		assertEquals(1, driver.findElement(section("Factory Audit Template Requirements"))
				.findElements(By.xpath(".//th[normalize-space(.)='AC" + code + "']")).size());
		// a requirement offers that column to tick, and no column that the template does not define
		driver.findElement(section("Factory Audit Template Requirements"))
				.findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		waitUntil(d -> gridRows("Factory Audit Template Requirements").size() == 1);
		// Only displayed check boxes are counted, so hidden ones in the row do not change the
		// expected 3.
		assertEquals(3, gridRows("Factory Audit Template Requirements").get(0).findElements(By.cssSelector(".z-checkbox"))
				.stream().filter(WebElement::isDisplayed).count());
	}

	@Test
	public void externalAccessIsApprovedForTheDomainPickedInThePopup() throws Exception {
		String vendor = save("Vendor", "refNo", "V" + code, "vendorCode", "V" + code).getId();
		String domain = save("Domain", "refNo", "D" + code, "name", "D" + code).getId();
		String id = save("ExternalAccessRequest", "refNo", code, "masterId", vendor).getId();
		open("External Access Requests", code);
		toolbar("Select Domain");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		pickRows(popup, "D" + code);
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		toolbar("Approve");
		waitUntil(d -> {
			try {
				return "approved".equals(DynamicEntityModel.getFullEntity("ExternalAccessRequest", id).getString("status"));
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals(domain, DynamicEntityModel.getFullEntity("ExternalAccessRequest", id).getEntity("selectedDomain").getId());
	}

	/**
	 * Turns the lookup's checked exception into an unchecked one so it can be called inside
	 * waitUntil lambdas.
	 */
	private static boolean exists(String entity, String field, String value) {
		try {
			return find(entity, field, value) != null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void codelistBookIsTypedThroughItsPickerAndCopiesRows() throws Exception {
		save("CodelistBook", "refNo", code, "name", code);
		open("Code Lists", code);
		toolbar("New");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		popup.findElement(By.cssSelector(".z-combobox-button")).click();
		// Picks an item from the combobox list opened just before; OK needs a value in it.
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
	public void codelistBookIsMadeFromTheSearchViewNew() {
		clickText("Code Lists");
		clickText("New");
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		popup.findElement(By.cssSelector(".z-combobox-button")).click();
		click(By.cssSelector(".z-combobox-popup .z-comboitem"));
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		waitFor(section("Codelists"));
	}

	@Test
	public void j18j19CodelistBookIsDisabledThenDeletedAndAnItemTakesACustomStatus() throws Exception {
		String id = save("CodelistBook", "refNo", code, "name", code).getId();
		open("Code Lists", code);
		toolbar("Disable");
		closeMessage();
		assertEquals("Disabled", DynamicEntityModel.getEntityHeaderById("CodelistBook", id).getString("status"));
		toolbar("Delete");
		closeMessage();
		assertEquals(null, DynamicEntityModel.getEntityHeaderById("CodelistBook", id));
		String item = save("Item", "refNo", "I" + code, "itemNo", "I" + code).getId();
		driver.get(server.getUrl());
		open("Items", "I" + code);
		toolbar("Mark as Custom Status 07");
		waitUntil(d -> "customStatus07".equals(status("Item", item)));
	}

	/**
	 * Rethrows unchecked so it fits in a waitUntil lambda.
	 */
	private static String status(String entity, String id) {
		try {
			return DynamicEntityModel.getEntityHeaderById(entity, id).getString("status");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void colorWithoutCodeTypeIsRefusedAsAMissingMandatoryField() throws Exception {
		newDocument("Colors", "Code");
		driver.findElement(fieldInput("Code")).sendKeys(code);
		toolbar("Save");
		assertTrue(closeMessage().contains("08010001"));
		assertNull(find("Color", "code", code));
	}

	@Test
	public void commitmentIsMarkedCompletedThenDraft() throws Exception {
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
	public void customFieldAttributesAreEditedThroughTheRowButton() throws Exception {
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
		// Tab leaves the input so its change is sent before OK is pressed.
		inputs.get(inputs.size() - 1).sendKeys("B" + code, Keys.TAB);
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		toolbar("Save");
		closeMessage();
		String kept = null;
		for (DynamicEntity attr : DynamicEntityModel.getFullEntity("CustFieldDef", id).getEntityCollection("custFieldDefItem")
				.iterator().next().getEntityCollection("fieldAttributes")) {
			// Keeps the value of the last attribute keyed bookName; kept stays null when none is
			// found.
			kept = "bookName".equals(attr.getString("attrKey")) ? attr.getString("attrValue") : kept;
		}
		assertEquals("B" + code, kept);
	}

	@Test
	public void customFieldModuleListsItsFieldsAndADataListTypeKeepsItsEntity() throws Exception {
		newDocument("Custom Fields", "Module");
		pick(() -> driver.findElement(fieldInput("Module")).findElement(By.xpath("..")), "Item");
		waitUntil(d -> gridRows("Cust Field Def Item").size() > 0);
		newDocument("Data List Types", "Name");
		driver.findElement(fieldInput("Name")).sendKeys(code, Keys.TAB);
		click(By.xpath("//label[normalize-space(.)='Lookup']"));
		toolbar("Save");
		closeMessage();
		assertEquals(3L, find("DataListType", "name", code).getLong("applyToEntity").longValue());
	}

	/**
	 * Signs out of the current session and signs in with the given login. The session cookie is
	 * read before the click so the wait can see it change.
	 */
	private static void signIn(String loginId, String password) {
		driver.get(server.getUrl());
		waitFor(By.cssSelector(".cbx-sign-out"));
		closeMessages();
		click(By.cssSelector(".cbx-sign-out"));
		waitFor(By.cssSelector("input[type=password]"));
		driver.findElement(By.cssSelector("input.z-textbox:not([type=password])")).sendKeys(loginId);
		driver.findElement(By.cssSelector("input[type=password]")).sendKeys(password);
		String session = driver.manage().getCookieNamed("JSESSIONID").getValue();
		click(By.xpath("//button[normalize-space(.)='Sign in']"));
		// the signed-in session no longer has the id it had before
		waitUntil(d -> !session.equals(d.manage().getCookieNamed("JSESSIONID").getValue()));
	}

	@Test
	public void preferencesStoreTheLanguagePicked() throws Exception {
		// The administrator is loaded before any change so its language and password can be
		// compared and restored.
		DynamicEntity admin = DynamicEntityModel.getFullEntity("User", AuthenticationUtil.getUser().getId());
		click(By.cssSelector(".cbx-header-content a"));
		WebElement popup = waitFor(By.cssSelector(".z-window-modal"));
		popup.findElement(By.cssSelector(".z-combobox-button")).click();
		click(By.xpath("//*[contains(@class,'z-combobox-popup')]//*[contains(@class,'z-comboitem')][contains(.,'Chinese')]"));
		// a refused password pair cleared again keeps the stored password
		List<WebElement> passwords = popup.findElements(By.cssSelector("input[type=password]"));
		passwords.get(0).sendKeys("pw3");
		passwords.get(1).sendKeys("pw4", Keys.TAB);
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		assertEquals("The password and its confirmation do not match.", closeMessage().split("\n")[1].trim());
		for (WebElement password : passwords) {
			// Select-all and backspace empty the field; Tab sends the empty value.
			password.sendKeys(Keys.chord(Keys.CONTROL, "a"), Keys.BACK_SPACE, Keys.TAB);
		}
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		try {
			// The language helper returns null on any failure, so polling continues until the code
			// is zh_CN.
			waitUntil(d -> "zh_CN".equals(language(admin.getId())));
			assertEquals(admin.getString("password"), DynamicEntityModel.getFullEntity("User", admin.getId()).getString("password"));
		} finally {
			// Runs even when the wait or assertion fails, putting the administrator's language and
			// password back to the values loaded at the start.
			DynamicEntity user = DynamicEntityModel.getFullEntity("User", admin.getId());
			user.put("language", admin.get("language"));
			user.put("password", admin.get("password"));
			DynamicEntityModel.saveEntity(user);
		}
	}

	private static String language(String userId) {
		try {
			return DynamicEntityModel.getFullEntity("User", userId).getEntity("language").getString("code");
		} catch (Exception e) {
			return null;
		}
	}

	@Test
	public void userMadeInTheFormSignsInWithItsPassword() throws Exception {
		newDocument("Users", "Login Id");
		driver.findElement(fieldInput("Login Id")).sendKeys(code);
		driver.findElement(fieldInput("First Name")).sendKeys("U");
		driver.findElement(fieldInput("Last Name")).sendKeys(code);
		// The confirmation input must be a password input, so its text is masked.
		assertEquals("password", driver.findElement(fieldInput("Confirm Password")).getAttribute("type"));
		driver.findElement(fieldInput("Password")).sendKeys("pw1");
		driver.findElement(fieldInput("Confirm Password")).sendKeys("pw2", Keys.TAB);
		toolbar("Save & Confirm");
		assertEquals("The password and its confirmation do not match.", closeMessage().split("\n")[1].trim());
		driver.findElement(fieldInput("Confirm Password")).clear();
		driver.findElement(fieldInput("Confirm Password")).sendKeys("pw1", Keys.TAB);
		DynamicEntity role = save("Role", "refNo", "R" + code, "name", "R" + code);
		driver.findElement(By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='Grant Role Id']]//a")).click();
		pickRows(waitFor(By.cssSelector(".z-window-modal")), "R" + code);
		waitGone(By.cssSelector(".z-window-modal"));
		toolbar("Save & Confirm");
		waitUntil(d -> exists("User", "loginId", code));
		// the granted role is named by its number; the user's own id stays out of the grid
		waitUntil(d -> gridRows("Member Roles").size() == 1);
		// The row text must be the role's refNo followed by " 1 1".
		assertEquals(role.getString("refNo") + " 1 1", gridRows("Member Roles").get(0).getText().trim());
		assertTrue(driver.findElement(section("Member Roles")).findElements(By.xpath(".//th[normalize-space(.)='Member Id']")).isEmpty());
		signIn(code, "pw1");
		waitUntil(d -> d.findElement(By.cssSelector(".cbx-header-content")).getText().contains("U " + code));
		// a user the role gives no inbox view gets no message count, and no refusal
		waitUntil(d -> d.findElement(By.cssSelector(".cbx-header-content")).getText().contains("Basket (0)"));
		assertEquals(0, driver.findElements(By.cssSelector(".z-messagebox-window")).size());
		// Signs back in with the configured administrator login, so later steps and tests run with
		// that session.
		signIn(com.core.cbx.conf.service.SystemConfigManager.getInstance().getConfigValue("admin.login"),
				com.core.cbx.conf.service.SystemConfigManager.getInstance().getConfigValue("admin.password"));
		waitFor(By.cssSelector(".cbx-navi-item"));
	}

	/**
	 * Picks the record showing the text in the lookup popup of the selection box of the first row's
	 * column (counted among its selection boxes).
	 */
	private static void pick(String grid, int column, String text) {
		// The column index counts the row's selection-box buttons: 1 is the second one. Only the
		// first row is used, and the popup must close after the pick.
		gridRows(grid).get(0).findElements(By.cssSelector(".cbx-ref-act")).get(column).click();
		WebElement popup = waitFor(By.cssSelector(".z-window-modal"));
		pickRows(popup, text);
		waitGone(By.cssSelector(".z-window-modal"));
	}

	@Test
	public void roleGrantsTheActionsPickedInItsSelectionColumns() throws Exception {
		DynamicEntity object = DynamicEntityModel.createDefaultEntity("AccessObject");
		object.put("name", "O" + code);
		object.put("objectType", "form");
		object.put("objectId", "item");
		DynamicEntity action = DynamicEntityModel.createDynamicEntity("AccessObjectAction");
		action.put("actionId", "*");
		action.put("name", "A" + code);
		object.put("actions", new ArrayList<DynamicEntity>(Collections.singletonList(action)));
		DynamicEntityModel.saveEntity(object);
		newDocument("Roles", "Name");
		driver.findElement(fieldInput("Name")).sendKeys(code, Keys.TAB);
		gridButton("Rule Action Admins", "Add");
		waitUntil(d -> gridRows("Rule Action Admins").size() == 1);
		pick("Rule Action Admins", 0, "O" + code);
		pick("Rule Action Admins", 1, "Always");
		pick("Rule Action Admins", 2, "A" + code);
		gridButton("Rule Field Deny Admins", "Add");
		waitUntil(d -> gridRows("Rule Field Deny Admins").size() == 1);
		pick("Rule Field Deny Admins", 0, "O" + code);
		gridRows("Rule Field Deny Admins").get(0).findElement(By.cssSelector("input.z-textbox")).sendKeys("F" + code, Keys.TAB);
		toolbar("Save & Confirm");
		closeMessage();
		DynamicEntity role = DynamicEntityModel.getFullEntity("Role", find("Role", "name", code).getId());
		DynamicEntity rule = role.getEntityCollection("ruleAction").iterator().next();
		assertEquals(object.getId(), rule.getString("accessObjectId"));
		assertEquals("ALWAYS", rule.getString("conditionId"));
		assertEquals("*", rule.getString("actionId"));
		assertEquals("O" + code, role.getString("grantedDeniedValues"));
		// the generated rule names its object and condition (after reopening and a further Save below)
		assertEquals("O" + code + " Always * 1", gridRows("Rule Action").get(0).getText().trim());
		assertEquals("O" + code + " F" + code, gridRows("Rule Field Deny").get(0).getText().trim());
		// a copy of the role keeps the names of its picked objects
		toolbar("Copy");
		closeMessages();
		toolbar("Save & Confirm");
		closeMessage();
		// Finds roles with the same name other than the original, which is the copy just
		// confirmed.
		Criterion copies = new Criterion("Role");
		copies.addRestriction(Restriction.eq("name", code));
		copies.addRestriction(Restriction.ne("id", role.getId()));
		assertEquals("O" + code, DynamicEntityModel.findEntities(copies, true).iterator().next().getString("grantedDeniedValues"));
		driver.get(server.getUrl());
		open("Roles", role.getString("refNo"));
		assertEquals("O" + code + " Always * 1", gridRows("Rule Action").get(0).getText().trim());
		edit();
		toolbar("Save");
		closeMessage();
		assertEquals("ALWAYS", DynamicEntityModel.getFullEntity("Role", role.getId()).getEntityCollection("ruleAction").iterator().next()
				.getString("conditionId"));
	}

	@Test
	public void accessObjectTemplateRowGivesRuleDataUntilItIsDeleted() throws Exception {
		// An access object's template row must generate a rule data row for each picked member,
		// and deleting the template row must remove them all.
		DynamicEntity condition = save("Condition", "refNo", "C" + code, "name", "C" + code);
		save("User", "loginId", "U" + code, "userName", "U" + code);
		newDocument("Access Objects", "Name");
		driver.findElement(fieldInput("Name")).sendKeys(code, Keys.TAB);
		gridButton("Rule Data Tmpl", "Add");
		waitUntil(d -> gridRows("Rule Data Tmpl").size() == 1);
		pick("Rule Data Tmpl", 0, "C" + code);
		// the other user and the administrator, picked in one popup
		gridRows("Rule Data Tmpl").get(0).findElements(By.cssSelector(".cbx-ref-act")).get(1).click();
		// The user row is ticked directly without closing the popup, so both members go in through
		// the one pickRows call.
		tick(waitFor(By.xpath("//*[contains(@class,'z-window-modal')]//tr[contains(@class,'z-row')][contains(.,'U" + code + "')]")));
		pickRows(driver.findElement(By.cssSelector(".z-window-modal")), "System Administrator");
		waitGone(By.cssSelector(".z-window-modal"));
		toolbar("Save & Confirm");
		closeMessage();
		waitUntil(d -> gridRows("Rule Data").size() == 2);
		String id = find("AccessObject", "name", code).getId();
		// Each expected row text joins a member's name, a 1, the condition's name and another 1.
		List<String> named = Arrays.asList("System Administrator 1 C" + code + " 1", "U" + code + " 1 C" + code + " 1");
		// each rule data row names its member and condition, at once and after reopening
		assertTrue(gridRows("Rule Data").stream().map(r -> r.getText().trim()).collect(Collectors.toList()).containsAll(named));
		driver.get(server.getUrl());
		open("Access Objects", DynamicEntityModel.getEntityHeaderById("AccessObject", id).getString("refNo"));
		assertTrue(gridRows("Rule Data").stream().map(r -> r.getText().trim()).collect(Collectors.toList()).containsAll(named));
		Collection<DynamicEntity> rules = DynamicEntityModel.getFullEntity("AccessObject", id).getEntityCollection("ruleData");
		assertEquals(condition.getId(), rules.iterator().next().getEntity("conditionId").getId());
		assertTrue(rules.stream().anyMatch(r -> AuthenticationUtil.getUser().getId().equals(r.getString("memberId"))));
		edit();
		tick(gridRows("Rule Data Tmpl").get(0));
		gridButton("Rule Data Tmpl", "Delete");
		toolbar("Save & Confirm");
		closeMessage();
		assertTrue(DynamicEntityModel.getFullEntity("AccessObject", id).getEntityCollection("ruleData").isEmpty());
	}

	@Test
	public void accessObjectMemberTakenFromOneListKeepsTheRuleDataOfTheOther() throws Exception {
		// Stores the access object through actions instead of the form. Its template names one
		// condition and the administrator as both a readable and an editable member, which gives
		// two rule data rows.
		DynamicEntity condition = save("Condition", "refNo", "K" + code, "name", "K" + code);
		DynamicEntity tmpl = DynamicEntityModel.createDynamicEntity("RuleDataTmpl");
		for (String list : Arrays.asList("conditionIds", "readableMembers", "editableMembers")) {
			DynamicEntity selection = DynamicEntityModel.createDynamicEntity("SelectionField");
			// The user with login "admin" must exist, or the selection gets a null ref.
			selection.put("ref", list.equals("conditionIds") ? condition : find("User", "loginId", "admin"));
			tmpl.put(list, new ArrayList<DynamicEntity>(Collections.singletonList(selection)));
		}
		NewDoc newDoc = new NewDoc("AccessObject");
		ActionDispatcher.execute(newDoc);
		// NewDoc's "docEntity" result is the new access object, filled and saved below.
		DynamicEntity object = (DynamicEntity) newDoc.getResultValue("docEntity");
		object.put("name", "K" + code);
		object.put("ruleDataTmpl", new ArrayList<DynamicEntity>(Collections.singletonList(tmpl)));
		ActionDispatcher.execute(new SaveAndConfirm(object));
		String id = find("AccessObject", "name", "K" + code).getId();
		assertEquals(2, DynamicEntityModel.getFullEntity("AccessObject", id).getEntityCollection("ruleData").size());
		// the member taken out of the readable list keeps its editable row
		DynamicEntity stored = DynamicEntityModel.getFullEntity("AccessObject", id);
		// Marks the template's readable selection deleted. After the following SaveAndConfirm only
		// the editable rule remains, at the DATA_EDITABLE level.
		stored.getEntityCollection("ruleDataTmpl").iterator().next().getEntityCollection("readableMembers").iterator().next()
				.setDeletedEntity();
		ActionDispatcher.execute(new SaveAndConfirm(stored));
		Collection<DynamicEntity> rules = DynamicEntityModel.getFullEntity("AccessObject", id).getEntityCollection("ruleData");
		assertEquals(1, rules.size());
		assertEquals(AccessRight.DATA_EDITABLE.getLevel(), rules.iterator().next().getLong("accessRight").intValue());
	}
}
