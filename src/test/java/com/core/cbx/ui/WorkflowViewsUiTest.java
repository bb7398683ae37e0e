/*
 * UI tests that seed entities through DynamicEntityModel, then drive the browser through menu
 * labels, grids and popups and check both the rendered text and the stored records. The home
 * method runs before each test, loads the start page and waits for a navigation item. Some tests
 * call it again to return to that page. save persists an entity built from alternating name and
 * value arguments, and child builds an unsaved entity that goes into a parent's collection before
 * the parent is saved. row polls the search view grid until a matching row appears.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * The forum and showroom views, the trigger form's listener and action grids, the CPM task detail
 * popup and the batch cancel of a search view, as a user runs them.
 */
public class WorkflowViewsUiTest extends UiTestCase {

	/**
	 * CSS class handed to rows() to find the search view grid, both in row and in the My Messages
	 * wait.
	 */
	private static final String GRID = "cbx-searchview-grid";

	@Before
	public void home() {
		// Also called inside tests to leave a detail page, so a later clickText starts from the
		// menu again.
		driver.get(server.getUrl());
		waitFor(By.cssSelector(".cbx-navi-item"));
	}

	/**
	 * Arguments alternate field name and value, so ("Item", "itemNo", "X", "isLatest", true) puts
	 * two fields. An odd count fails with ArrayIndexOutOfBoundsException at values[i + 1], and a
	 * name that is not a String fails the cast. Callers read ids and refNo from the entity that
	 * saveEntity returns.
	 */
	private static DynamicEntity save(String entity, Object... values) throws Exception {
		DynamicEntity e = DynamicEntityModel.createDefaultEntity(entity);
		for (int i = 0; i < values.length; i += 2) {
			e.put((String) values[i], values[i + 1]);
		}
		return DynamicEntityModel.saveEntity(e);
	}

	/**
	 * Same pairing as save, but nothing is persisted, so the result only reaches storage as a
	 * member of a collection on an entity that is saved afterwards.
	 */
	private static DynamicEntity child(String entity, Object... values) throws Exception {
		DynamicEntity e = DynamicEntityModel.createDynamicEntity(entity);
		for (int i = 0; i < values.length; i += 2) {
			e.put((String) values[i], values[i + 1]);
		}
		return e;
	}

	/**
	 * Copies the arguments into a mutable ArrayList to serve as a collection value. No arguments
	 * give an empty list.
	 */
	private static List<DynamicEntity> list(DynamicEntity... rows) {
		List<DynamicEntity> l = new ArrayList<DynamicEntity>();
		for (DynamicEntity r : rows) {
			l.add(r);
		}
		return l;
	}

	private static WebElement row(String text) {
		// A one-element array lets the lambda hand the match back, because a lambda may only
		// capture effectively final locals.
		WebElement[] found = new WebElement[1];
		// rows(GRID) is re-read on every poll, so a grid that is still loading is retried. The
		// match is a substring test, so a search for "WFV-ITEM" would also accept a row showing
		// "WFV-ITEM-REF".
		waitUntil(d -> (found[0] = rows(GRID).stream().filter(r -> r.getText().contains(text)).findFirst().orElse(null)) != null);
		return found[0];
	}

	@Test
	public void forumViewListsMessagesAndOpensTheThread() throws Exception {
		// The creator is the logged-in user, which lets the thread pass the My Messages filter
		// that the test later expects to show exactly one row.
		DynamicEntity message = child("ForumMessage", "message", "Body of WFV thread", "createUser",
				AuthenticationUtil.getUser().getAuditName());
		message.put("forumAttachments", list(child("ForumAttachment")));
		DynamicEntityModel.saveEntity(child("ForumThread", "subject", "WFV subject", "priority", 1L, "isLatest", Boolean.TRUE,
				"forumMessages", list(message), "forumReferences", list(child("ForumReference", "referenceModule", "NONE",
						"referenceNo", "WFV-REF"))));
		clickText("Forum Messages");
		WebElement row = row("WFV subject");
		assertTrue(row.getText().contains("Body of WFV thread") && row.getText().contains("WFV-REF"));
		assertEquals(3, row.findElements(By.tagName("img")).size());
		clickText("My Messages");
		waitUntil(d -> rows(GRID).size() == 1 && rows(GRID).get(0).getText().contains("WFV subject"));
		clickText("WFV subject");
		waitFor(By.xpath("//button[normalize-space(.)='Reply to original message']"));
		clickText("Close");
		clickText("New");
		waitFor(By.xpath("//button[normalize-space(.)='Post']"));
		// a picked reference replaces <NONE>; the picker names modules and documents, not their ids
		String refNo = save("Vendor", "refNo", "WFV" + System.currentTimeMillis(), "isLatest", Boolean.TRUE).getString("refNo");
		// The refNo carries the current time so it is unique across runs. The post element is
		// captured before the picker opens, so the final wait checks that same element dropping
		// <NONE>.
		WebElement post = waitFor(By.xpath("//*[contains(@class,'cbx-forum-msg')][contains(.,'<NONE>')]"));
		click(By.xpath("//*[contains(@class,'cbx-forum-msg')]//a[img[contains(@src,'add')]]"));
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		// translate turns non-breaking spaces into plain spaces, because XPath normalize-space
		// does not treat U+00A0 as whitespace and 'Vendor PO' would otherwise not match.
		assertTrue(popup.findElements(By.xpath("//*[contains(@class,'z-comboitem')][normalize-space(translate(., '\u00a0', ' '))='Vendor PO']")).size() > 0);
		// a search after one that found nothing but <NONE> shows the reference numbers it finds whole
		popup.findElement(By.xpath(".//*[normalize-space(.)='Search']")).click();
		// Waits for the unfiltered search to finish before typing, so the second search is the one
		// whose results are checked.
		waitUntil(d -> popup.getText().contains("<NONE>"));
		popup.findElement(By.cssSelector("input.z-textbox")).sendKeys(refNo);
		popup.findElement(By.xpath(".//*[normalize-space(.)='Search']")).click();
		waitUntil(d -> popup.getText().contains(refNo));
		assertTrue(showsWhole(popup));
		assertEquals(0, popup.findElements(By.xpath(".//td[string-length(normalize-space(.))=32]")).size());
		tick(popup.findElement(By.xpath(".//tr[contains(@class,'z-row')][contains(.,'" + refNo + "')]")));
		popup.findElement(By.xpath(".//button[normalize-space(.)='Add and Close']")).click();
		waitUntil(d -> post.getText().contains(refNo) && !post.getText().contains("<NONE>"));
	}

	@Test
	public void notificationLinkOpensTheThreadAndTheUserSavesPreferences() throws Exception {
		DynamicEntity thread = DynamicEntityModel.saveEntity(child("ForumThread", "subject", "WFV linked", "isLatest", Boolean.TRUE,
				"forumMessages", list(child("ForumMessage", "message", "Body of WFV link")), "forumReferences",
				list(child("ForumReference", "referenceModule", "NONE", "referenceNo", "WFV-LNK"))));
		// The saved thread has exactly one message, so its first member supplies the messageId the
		// link needs alongside threadId.
		String messageId = thread.getEntityCollection("forumMessages").iterator().next().getId();
		// the link a forum notification carries (PostMessageAction)
		driver.get(server.getUrl() + "#act=OpenForumMessageAction&moduleId=forum&threadId=" + thread.getId() + "&messageId=" + messageId);
		WebElement detail = waitFor(By.cssSelector(".cbx-threadDetail"));
		waitUntil(d -> detail.getText().contains("Body of WFV link"));
		home();
		String login = SystemConfigManager.getInstance().getConfigValue("admin.login");
		// updatedOn is read before the preferences popup opens, so a change in it after OK shows
		// that the user record was saved.
		Object updated = DynamicEntityModel.findUniqueEntityBy("User", "loginId", login, false).get("updatedOn");
		// the user's name in the header opens the preferences
		click(By.cssSelector(".cbx-header-content a"));
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		waitGone(By.cssSelector(".cnt-grid-popup-win"));
		// The lookup throws checked exceptions, which the lambda cannot pass on. Any failure
		// counts as not yet updated and the poll retries.
		waitUntil(d -> {
			try {
				return !updated.equals(DynamicEntityModel.findUniqueEntityBy("User", "loginId", login, false).get("updatedOn"));
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void showroomShowsTheCostRangeAndItsDetails() throws Exception {
		DynamicEntity item = save("Item", "itemNo", "WFV-ITEM", "isLatest", Boolean.TRUE);
		save("Vq", "itemId", item.getId(), "unitCost", new BigDecimal("12.5"), "isLatest", Boolean.TRUE, "vqNo", "WFV-VQ1");
		save("Vq", "itemId", item.getId(), "unitCost", new BigDecimal("1234"), "isLatest", Boolean.TRUE, "vqNo", "WFV-VQ2");
		save("Catalog", "catalogName", "WFV catalog", "isLatest", Boolean.TRUE, "status", "new", "catalogItems",
				list(child("CatalogItem", "item", item.getId(), "itemNo", "WFV-ITEM")));
		clickText("Showroom");
		WebElement row = row("WFV catalog");
		// The range runs from the lowest to the highest unit cost of the item's two VQs. 12.5 and
		// 1234 render with two decimals and grouping as "12.50 - 1,234.00".
		assertTrue(row.getText().contains("12.50 - 1,234.00"));
		row.findElement(By.xpath(".//button[normalize-space(.)='Detail']")).click();
		// The detail view must list the VQ behind the upper bound.
		waitUntil(d -> d.findElements(By.xpath("//*[normalize-space(.)='WFV-VQ2']")).size() > 0);
	}

	@Test
	public void triggerRowsShowTheirTypeAndReopenTheirPopup() throws Exception {
		// Listener and action types are stored as numeric codes, and the grids are expected to
		// show text labels for them.
		save("Trigger", "name", "WFV trigger", "refNo", "WFV-TRG", "isLatest", Boolean.TRUE,
				"listeners", list(child("TriggerListener", "eventType", 2L)),
				"actions", list(child("TriggerAction", "actionType", 2L)));
		clickText("Triggers");
		clickText("WFV-TRG");
		// Waiting on Listeners lets the form finish loading before the Actions grid is read
		// without a wait.
		waitUntil(d -> !gridRows("Listeners").isEmpty());
		assertTrue(gridRows("Actions").get(0).getText().contains("Send Notification"));
		gridRows("Listeners").get(0).findElement(By.xpath(".//a[normalize-space(.)='Field Changes']")).click();
		waitFor(By.cssSelector(".z-window-modal"));
	}

	@Test
	public void taskNameOpensTheTaskInAPopupWhereItIsUpdated() throws Exception {
		String id = save("CpmTask", "taskName", "WFV task", "refNo", "WFV-TASK", "isLatest", Boolean.TRUE).getId();
		clickText("Critical Path Tasks");
		row("WFV-TASK");
		clickText("WFV task");
		WebElement popup = waitFor(By.cssSelector(".z-window-modal"));
		assertTrue(popup.getText().contains("WFV task") || !popup.findElements(By.tagName("input")).isEmpty());
		click(By.xpath("//*[contains(@class,'z-window-modal')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Edit']"));
		waitFor(By.xpath("//*[contains(@class,'z-window-modal')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']"));
		// The tab leaves the field so its value is committed before Save is clicked.
		driver.findElement(fieldInput("Defer Days")).sendKeys("3\t");
		click(By.xpath("//*[contains(@class,'z-window-modal')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Save']"));
		closeMessage();
		// Reading the header back proves the popup's Save reached storage, not just the form.
		assertEquals(Long.valueOf(3), DynamicEntityModel.getEntityHeaderById("CpmTask", id).getLong("deferDays"));
	}

	@Test
	public void batchUpdateSetsTheTaskApprovedWithRemarksShownByItsLabel() throws Exception {
		String id = save("CpmTask", "taskName", "WFV approve", "refNo", "WFV-APR", "isLatest", Boolean.TRUE).getId();
		clickText("Critical Path Tasks");
		row("WFV-APR");
		clickText("WFV approve");
		click(By.xpath("//*[contains(@class,'z-window-modal')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Edit']"));
		click(By.xpath("//*[contains(@class,'z-window-modal')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Batch Update']"));
		WebElement popup = waitFor(By.cssSelector(".cnt-grid-popup-win"));
		pick(() -> popup, "Approved");
		waitFor(By.cssSelector(".cnt-grid-popup-win textarea")).sendKeys("WFV remarks\t");
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
		closeMessage();
		DynamicEntity task = DynamicEntityModel.getEntityHeaderById("CpmTask", id);
		// Status and remarks are joined so one assertion checks both. The status is stored as the
		// code "approved", while the grid and form show the label "Approved".
		assertEquals("approved WFV remarks", task.getString("status") + " " + task.getString("remarks"));
		home();
		clickText("Critical Path Tasks");
		assertTrue(row("WFV-APR").getText().contains("Approved"));
		clickText("WFV approve");
		// Reopening the task shows the stored code turned back into its label in the Status field.
		waitUntil(d -> "Approved".equals(d.findElement(fieldInput("Status")).getAttribute("value")));
	}

	@Test
	public void taskReferenceAndItemSpecLinksOpenTheirDocuments() throws Exception {
		DynamicEntity spec = save("Spec", "specAlias", "WFV spec", "refNo", "WFV-SPEC", "isLatest", Boolean.TRUE);
		// specId is given the saved spec entity itself, while the CPM task below gets the item's
		// id in refDocId.
		DynamicEntity item = save("Item", "itemNo", "WFV-ITEM", "refNo", "WFV-ITEM", "specId", spec, "isLatest", Boolean.TRUE);
		// The link text comes from refDocRefNo, which differs from the item's own refNo, so
		// clicking "WFV-ITEM-REF" shows the link is built from that field.
		save("CpmTask", "taskName", "WFV ref task", "refNo", "WFV-RTASK", "refDocId", item.getId(), "refEntityName", "Item",
				"refDocRefNo", "WFV-ITEM-REF", "isLatest", Boolean.TRUE);
		clickText("Critical Path Tasks");
		row("WFV-RTASK");
		clickText("WFV-ITEM-REF");
		clickText("Open Spec");
		waitFor(By.xpath("//*[contains(@class,'cbx-fields')]//*[normalize-space(.)='WFV spec']"));
	}

	@Test
	public void batchCancelAsksThenCancelsTheSelectedDocument() throws Exception {
		DynamicEntity catalog = save("Catalog", "catalogName", "WFV cancel", "refNo", "WFV-CAN", "isLatest", Boolean.TRUE);
		clickText("Catalogs");
		// Ticking the row selects it, because Cancel acts on the selected documents.
		tick(row("WFV-CAN"));
		clickText("Cancel");
		click(By.xpath("//div[contains(@class,'z-messagebox-window')]//button[normalize-space(.)='Yes']"));
		// Polls the stored status, since the cancel may finish after the message box closes.
		waitUntil(d -> "canceled".equals(docStatus(catalog)));
	}

	/**
	 * Loads the full entity afresh on each call and wraps checked exceptions, so it can be used
	 * inside a waitUntil lambda.
	 */
	private static String docStatus(DynamicEntity doc) {
		try {
			return DynamicEntityModel.getFullEntity(doc.getEntityName(), doc.getId()).getString("docStatus");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
