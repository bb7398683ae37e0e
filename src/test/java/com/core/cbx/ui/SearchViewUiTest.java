/*
 * Exercises the Items search view in a browser, using the `driver`, `server` and `downloads` of
 * `UiTestCase`, and checks the stored results through `DynamicEntityModel`. Before each test,
 * `openItems` saves two Items under a fresh prefix, loads the main page and opens Items, so each
 * test finds its own rows by that prefix among rows left by other tests. `search` and `select` act
 * on the grid, and `item` and `follows` read the stored records back. A personalized view saved by
 * a test is removed through the grid's remove button before the test ends, so the tests after it
 * see the base view again.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;

import java.io.File;
import java.util.List;
import java.util.stream.StreamSupport;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * The jobs of the main window and its search views, on the Items view.
 */
public class SearchViewUiTest extends UiTestCase {

	/**
	 * CSS class of the search grid, passed to `rows` and also used as a selector with a leading
	 * dot.
	 */
	private static final String GRID = "cbx-searchview-grid";

	/**
	 * Static, so it keeps counting across the new instance JUnit creates for each test and every
	 * test in one run gets its own prefix.
	 */
	private static int seq;

	private String prefix;

	@Before
	public void openItems() throws Exception {
		// For example, the third test of a run gets "UIT3-" and saves the items "UIT3-ALPHA" and
		// "UIT3-BETA".
		prefix = "UIT" + (++seq) + "-";
		newItem(prefix + "ALPHA");
		newItem(prefix + "BETA");
		driver.get(server.getUrl());
		clickText("Items");
		// Exactly two rows must carry the prefix, because the grid also lists items saved by
		// earlier tests.
		waitUntil(d -> rows(GRID).stream().filter(r -> r.getText().contains(prefix)).count() == 2);
	}

	/**
	 * Saves a default Item whose `refNo` and `itemNo` are both `no` and whose name is "Item " +
	 * no, which is the text `rowOpensItsDocumentAndJoinsTheRecentPane` waits for; returns the
	 * entity that `saveEntity` gives back.
	 */
	private static DynamicEntity newItem(String no) throws Exception {
		DynamicEntity item = DynamicEntityModel.createDefaultEntity("Item");
		item.put("refNo", no);
		item.put("itemNo", no);
		item.put("itemName", "Item " + no);
		item.put("isLatest", Boolean.TRUE);
		return DynamicEntityModel.saveEntity(item);
	}

	/**
	 * Reads the stored Item by `refNo`, so status changes made through the browser can be checked.
	 */
	private static DynamicEntity item(String no) throws Exception {
		return DynamicEntityModel.findUniqueEntityBy("Item", "refNo", no, false);
	}

	private void search(final String text) {
		WebElement box = waitFor(By.cssSelector("input.cbx-simple-search"));
		box.clear();
		box.sendKeys(text);
		click(By.cssSelector(".cbx-simple-search-btn"));
		// `allMatch` is true on an empty stream, so the wait also needs at least one row;
		// otherwise a grid cleared for redrawing would end the wait too early.
		waitUntil(d -> rows(GRID).stream().allMatch(r -> r.getText().contains(text))
				&& !rows(GRID).isEmpty());
	}

	/**
	 * Clicks the checkbox of every row whose text contains `no`, so each call toggles those rows'
	 * boxes.
	 */
	private void select(String no) {
		for (WebElement row : rows(GRID)) {
			if (row.getText().contains(no)) {
				row.findElement(By.cssSelector(".z-checkbox input")).click();
			}
		}
	}

	@Test
	public void signedInUserSeesTheMainWindow() {
		// The header must name the signed-in user, and the navigation must list more than 20
		// entries.
		assertTrue(driver.findElement(By.cssSelector(".cbx-header-content")).getText().contains("System Administrator"));
		assertTrue(driver.findElements(By.cssSelector(".cbx-navi-item")).size() > 20);
	}

	@Test
	public void simpleSearchNarrowsAndSearchAllLists() {
		// The prefix matches both items and the full "-ALPHA" number matches one; "Search All"
		// then lifts the filter, so more than the two rows come back.
		search(prefix);
		assertEquals(2, rows(GRID).size());
		search(prefix + "ALPHA");
		assertEquals(1, rows(GRID).size());
		clickText("Search All");
		waitUntil(d -> rows(GRID).size() > 2);
		// its headers and values show whole, each on one line
		assertTrue(showsWhole(driver.findElement(By.cssSelector("." + GRID))));
	}

	@Test
	public void rowOpensItsDocumentAndJoinsTheRecentPane() {
		// Opening the row waits for the item's name, "Item " + refNo, as set by `newItem`.
		clickText(prefix + "ALPHA");
		waitFor(By.xpath("//*[normalize-space(.)='Item " + prefix + "ALPHA']"));
		// The recent pane may be collapsed while the document is shown.
		By recent = By.xpath("//*[contains(@class,'cbx-recent-item') and normalize-space(.)='" + prefix + "ALPHA']");
		// Waits only for the entry to be present, not for it to be visible.
		waitUntil(d -> !d.findElements(recent).isEmpty());
	}

	@Test
	public void batchStatusChangeOnSelectedRows() throws Exception {
		// Only ALPHA is ticked, so BETA's status must stay other than "concept"; this shows the
		// action touches only the selected rows.
		select(prefix + "ALPHA");
		clickText("Mark as Concept");
		closeMessage();
		assertEquals("concept", item(prefix + "ALPHA").getString("status"));
		assertTrue(!"concept".equals(item(prefix + "BETA").getString("status")));
	}

	@Test
	public void advancedSearchOfTheNavigationOpensItsView() throws Exception {
		// An AdvancedSearch entity saved against `itemView` appears in the navigation once the
		// page is reloaded; clicking it must list both of this test's items.
		DynamicEntity search = DynamicEntityModel.createDynamicEntity("AdvancedSearch");
		search.put("name", prefix + "advanced");
		search.put("viewName", "itemView");
		DynamicEntityModel.saveEntity(search);
		driver.get(server.getUrl());
		clickText(prefix + "advanced");
		waitUntil(d -> rows(GRID).stream().filter(r -> r.getText().contains(prefix)).count() == 2);
	}

	@Test
	public void exportWritesTheRowsToExcel() throws Exception {
		// Links a new Spec to ALPHA so that the export's last column has a value to check.
		DynamicEntity spec = DynamicEntityModel.createDefaultEntity("Spec");
		spec.put("refNo", prefix + "SPEC");
		DynamicEntity alpha = item(prefix + "ALPHA");
		alpha.put("specId", DynamicEntityModel.saveEntity(spec));
		DynamicEntityModel.saveEntity(alpha);
		search(prefix);
		clickText("Export");
		File file = await(() -> {
			// `listFiles` returns null when the folder cannot be listed; that case and an empty
			// result both give null, and `await` treats null as not ready yet.
			File[] files = downloads.listFiles((dir, name) -> name.startsWith("itemView_") && name.endsWith(".xls"));
			return files != null && files.length > 0 ? files[0] : null;
		});
		// every column of the view, its last the item's spec
		try (Workbook book = await(() -> WorkbookFactory.create(file))) {
			// POI indexes are 0-based, so the header is on the second row and the spec column is
			// the eleventh.
			Sheet sheet = book.getSheetAt(0);
			assertEquals("Spec", sheet.getRow(1).getCell(10).getStringCellValue());
			// Finds ALPHA's row by the value in its second column; `get` throws if no row matches,
			// which fails the test.
			Row row = StreamSupport.stream(sheet.spliterator(), false)
					.filter(r -> r.getCell(1) != null && (prefix + "ALPHA").equals(r.getCell(1).getStringCellValue())).findFirst().get();
			assertEquals(prefix + "SPEC", row.getCell(10).getStringCellValue());
		}
		// one's own view of the items, with a custom-field column, exports that column too
		DynamicEntity mine = myItemView();
		DynamicEntity custom = DynamicEntityModel.createDynamicEntity("ViewColumn");
		custom.put("fieldId", "CF_GRADE");
		custom.put("label", "Grade");
		mine.getEntityCollection("columns").add(custom);
		DynamicEntityModel.saveEntity(mine);
		// Clears the cached personalized view of `itemView`, so reloading the page shows the view
		// just saved.
		com.core.cbx.view.ViewDefinitionCacheManager.clearPersonalizeView("itemView");
		driver.get(server.getUrl());
		clickText("Items");
		clickText("Export");
		File mineFile = await(() -> {
			// Skips the first export's file, so only the second export's file is returned.
			File[] files = downloads.listFiles((dir, name) -> name.startsWith("itemView_") && name.endsWith(".xls") && !name.equals(file.getName()));
			return files != null && files.length > 0 ? files[0] : null;
		});
		try (Workbook book = await(() -> WorkbookFactory.create(mineFile))) {
			// The custom column comes right after the spec column, at index 11.
			assertEquals("Grade", book.getSheetAt(0).getRow(1).getCell(11).getStringCellValue());
		} finally {
			// Runs in `finally`, so the personalized view is removed even when the assertion
			// fails.
			click(By.cssSelector(".cbx-remove-my-view"));
			waitUntil(d -> d.findElements(By.cssSelector(".cbx-remove-my-view")).isEmpty());
		}
	}

	@Test
	public void followAndUnfollow() throws Exception {
		select(prefix + "BETA");
		clickText("Follow");
		waitUntil(d -> follows(prefix + "BETA") == 1);
		select(prefix + "BETA");
		clickText("Unfollow");
		waitUntil(d -> follows(prefix + "BETA") == 0);
	}

	/**
	 * Counts the stored Follow records of the item; checked exceptions are wrapped because the
	 * method is called inside `waitUntil` lambdas, which cannot throw them.
	 */
	private static int follows(String no) {
		try {
			Criterion c = new Criterion("Follow");
			c.addRestriction(Restriction.eq("docId", item(no).getId()));
			return DynamicEntityModel.findEntities(c, false).size();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void batchNewRfqFromSelectedItems() {
		select(prefix + "ALPHA");
		clickText("New RFQ");
		assertTrue(closeMessage().contains("New RFQ: done."));
		// Once the action has run, no element of the page carries the search grid's class.
		assertTrue(driver.findElements(By.cssSelector("." + GRID)).isEmpty());
	}

	/**
	 * A personalized copy of the items' view for the signed-in user, not yet saved.
	 */
	private static DynamicEntity myItemView() throws Exception {
		// Clearing the ids and marking each entity new makes the save insert a new View, with its
		// own columns and actions, instead of updating the base view's rows.
		DynamicEntity mine = DynamicEntityModel.getFullEntity("View", "itemView").clone();
		mine.setId(null);
		mine.setNewEnity();
		mine.put("viewType", "PersonalizeView");
		mine.put("baseViewId", "itemView");
		// The signed-in user's audit name marks the view as that user's own.
		mine.put("createUser", AuthenticationUtil.getUser().getAuditName());
		for (DynamicEntity column : mine.getEntityCollection("columns")) {
			column.setId(null);
			column.setNewEnity();
		}
		for (DynamicEntity action : mine.getEntityCollection("actions")) {
			action.setId(null);
			action.setNewEnity();
		}
		return mine;
	}

	@Test
	public void personalizedViewReplacesTheBaseViewUntilRemoved() throws Exception {
		DynamicEntity mine = myItemView();
		for (DynamicEntity column : mine.getEntityCollection("columns")) {
			// Hides every column except `refNo`.
			column.put("hidden", !"refNo".equals(column.getString("fieldId")));
		}
		DynamicEntityModel.saveEntity(mine);
		com.core.cbx.view.ViewDefinitionCacheManager.clearPersonalizeView("itemView");
		clickText("Items");
		click(By.cssSelector(".cbx-remove-my-view"));
		// More than three columns means the base view is shown again; the saved View must then no
		// longer be found by its id.
		waitUntil(d -> d.findElements(By.cssSelector("." + GRID + " .z-column")).size() > 3);
		assertEquals(null, DynamicEntityModel.getEntityHeaderById("View", mine.getId()));
	}

	@Test
	public void optionsPopupHidesColumnsOfTheSavedPersonalizedView() throws Exception {
		clickText("Personalize");
		waitFor(section("Personalize View Rules"));
		closeMessages();
		driver.findElement(section("Personalize View Rules")).findElement(By.xpath(".//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Add']")).click();
		waitUntil(d -> gridRows("Personalize View Rules").size() == 1);
		gridRows("Personalize View Rules").get(0).findElement(By.xpath(".//button[normalize-space(.)='Options']")).click();
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// In each option row except `refNo`, the last checkbox of the row is ticked.
		for (WebElement row : popup.findElements(By.cssSelector("tr.z-row"))) {
			if (!row.getText().contains("refNo")) {
				List<WebElement> boxes = row.findElements(By.cssSelector(".z-checkbox input"));
				boxes.get(boxes.size() - 1).click();
			}
		}
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		toolbar("Save & Confirm");
		closeMessage();
		driver.get(server.getUrl());
		clickText("Items");
		// The saved personalized view leaves two columns in the grid.
		waitUntil(d -> d.findElements(By.cssSelector("." + GRID + " .z-column")).size() == 2);
		// removed, the view no longer hides the items' columns from the tests that follow
		click(By.cssSelector(".cbx-remove-my-view"));
		waitUntil(d -> d.findElements(By.cssSelector("." + GRID + " .z-column")).size() > 3);
	}
}
