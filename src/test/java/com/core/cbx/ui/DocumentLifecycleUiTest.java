/*
 * Runs browser tests on the lifecycle of a saved customer. Before each test the customer is stored
 * straight through DynamicEntityModel with a unique code, and the test opens it from the Customers
 * search view. It then presses toolbar actions and polls the stored record, or DocLockManager,
 * until the expected status, field value, lock owner or download appears. The saved entity's id
 * keys both stored() and lockOwner(). One test switches the authenticated user to a second
 * administrator to try editing the locked customer, and switches back in a finally block.
 */
package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.cbx.UiTestCase;
import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.EditDoc;
import com.core.cbx.common.util.UUIDGenerator;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.locking.service.DocLockManager;
import com.core.cbx.security.AuthenticationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * The lifecycle of an open document, on a customer opened from its search view.
 */
public class DocumentLifecycleUiTest extends UiTestCase {

	/**
	 * Shared by all tests of the class so codes built in the same millisecond still differ.
	 */
	private static int seq;

	private String code;

	private DynamicEntity cust;

	@Before
	public void newCustomer() throws Exception {
		// Text concatenation: a remainder of 12345 and seq 1 give "UIL123451".
		code = "UIL" + System.currentTimeMillis() % 100000 + (++seq);
		cust = DynamicEntityModel.createDefaultEntity("Cust");
		cust.put("refNo", code);
		cust.put("custCode", code);
		cust.put("businessName", "Business " + code);
		cust.put("isLatest", Boolean.TRUE);
		// The entity returned by saveEntity is kept because its id is needed by stored() and
		// lockOwner().
		cust = DynamicEntityModel.saveEntity(cust);
	}

	/**
	 * Opens the customer from the Customers view.
	 */
	private void open() {
		// Starts from the application root, searches the code and opens the single matching row.
		// It returns once the Cust Code field shows the code and the messages are closed.
		driver.get(server.getUrl());
		closeMessages();
		clickText("Customers");
		WebElement box = waitFor(By.cssSelector("input.cbx-simple-search"));
		box.sendKeys(code);
		click(By.cssSelector(".cbx-simple-search-btn"));
		// Exactly one row containing the code must be listed, so the click below opens this
		// customer.
		waitUntil(d -> rows("cbx-searchview-grid").size() == 1 && rows("cbx-searchview-grid").get(0).getText().contains(code));
		clickText(code);
		waitUntil(d -> d.findElement(field("Cust Code")).getText().contains(code));
		closeMessages();
	}

	/**
	 * The label goes into a single-quoted XPath literal and must not contain an apostrophe.
	 */
	private static By field(String label) {
		return By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='" + label + "']]");
	}

	/**
	 * A lambda argument resolves to this overload rather than the By one. Any exception from the
	 * condition, such as a lookup failing mid-save, counts as false so polling continues.
	 */
	private static void waitFor(Callable<Boolean> condition) {
		waitUntil(d -> {
			try {
				return condition.call();
			} catch (Exception e) {
				return false;
			}
		});
	}

	private DynamicEntity stored() throws Exception {
		return DynamicEntityModel.getFullEntity("Cust", cust.getId());
	}

	/**
	 * The tests expect null here once no lock is held on the customer.
	 */
	private String lockOwner() throws Exception {
		return DocLockManager.getLockOwner(cust.getId());
	}

	/**
	 * Another administrator (a member of the seeded Administrators group), stored once; its login id.
	 */
	private static String otherUser() throws Exception {
		// The user is created only when the login is missing, so later tests and runs reuse the
		// same record.
		String login = "uil.other";
		if (DynamicEntityModel.findUniqueEntityBy("User", "loginId", login, false) == null) {
			DynamicEntity user = DynamicEntityModel.createDefaultEntity("User");
			// The id is set before saving because the group member row needs it as its memberId.
			user.setId(UUIDGenerator.getUUID());
			user.put("loginId", login);
			user.put("userName", "Other User");
			user.put("domainId", "/");
			user.put("editingStatus", "confirmed");
			DynamicEntity member = DynamicEntityModel.createDynamicEntity("GroupMember");
			member.put("groupId", "ADMINISTRATORS");
			member.put("memberType", Integer.valueOf(1));
			member.put("memberId", user.getId());
			user.put("groupMembers", new ArrayList<DynamicEntity>(Collections.singletonList(member)));
			DynamicEntityModel.saveEntity(user);
		}
		return login;
	}

	/**
	 * Edit puts the lock on the administrator. A second user's EditDoc is then expected to return
	 * RETURN_CODE "1", and Discard must drop both the lock and the typed change.
	 */
	@Test
	public void editLocksAndDiscardUnlocks() throws Exception {
		open();
		toolbar("Edit");
		String admin = AuthenticationUtil.getUser().getId();
		waitFor(() -> admin.equals(lockOwner()));
		// The finally block switches back even when the assertion fails, so the following steps
		// and tests act as the administrator.
		AuthenticationUtil.switchUser(otherUser());
		try {
			EditDoc other = new EditDoc(stored());
			ActionDispatcher.execute(other);
			assertEquals("1", other.getResultValue("RETURN_CODE"));
		} finally {
			AuthenticationUtil.exitSwitchUser();
		}
		WebElement name = waitFor(fieldInput("Business Name"));
		name.clear();
		name.sendKeys("Changed " + code);
		toolbar("Discard");
		closeMessages();
		waitFor(() -> lockOwner() == null);
		waitUntil(d -> d.findElement(field("Business Name")).getText().contains("Business " + code));
		// The typed change must not have reached the stored record.
		assertEquals("Business " + code, stored().getString("businessName"));
	}

	@Test
	public void saveAndConfirm() throws Exception {
		open();
		toolbar("Edit");
		toolbar("Save & Confirm");
		waitFor(() -> "confirmed".equals(stored().getString("editingStatus")));
		closeMessages();
		waitFor(() -> lockOwner() == null);
	}

	@Test
	public void copyMakesANewDocument() throws Exception {
		open();
		toolbar("Copy");
		closeMessages();
		WebElement custCode = waitFor(fieldInput("Cust Code"));
		custCode.clear();
		custCode.sendKeys(code + "C");
		toolbar("Save");
		waitFor(() -> DynamicEntityModel.findUniqueEntityBy("Cust", "custCode", code + "C", false) != null);
		assertEquals("Business " + code,
				DynamicEntityModel.findUniqueEntityBy("Cust", "custCode", code + "C", false).getString("businessName"));
		closeMessages();
	}

	@Test
	public void amendAConfirmedDocument() throws Exception {
		// The record is confirmed directly in the store first, so the form offers Amend.
		cust.put("editingStatus", "confirmed");
		cust = DynamicEntityModel.saveEntity(cust);
		// Read from a fresh load after that save, so the comparison below sees only the
		// amendment's increase.
		long version = stored().getVersion().longValue();
		open();
		toolbar("Amend");
		closeMessages();
		WebElement name = waitFor(fieldInput("Business Name"));
		name.clear();
		name.sendKeys("Amended " + code);
		toolbar("Save");
		waitFor(() -> ("Amended " + code).equals(stored().getString("businessName")));
		assertTrue(stored().getVersion().longValue() > version);
		closeMessages();
	}

	@Test
	public void deactivateActivateCancel() throws Exception {
		open();
		toolbar("Deactivate");
		waitFor(() -> "inactive".equals(stored().getString("docStatus")));
		closeMessages();
		toolbar("Activate");
		waitFor(() -> "active".equals(stored().getString("docStatus")));
		closeMessages();
		toolbar("Cancel");
		// Cancel asks for confirmation; Yes in the message box carries it out.
		click(By.xpath("//*[contains(@class,'z-messagebox-window')]//button[normalize-space(.)='Yes']"));
		waitFor(() -> "canceled".equals(stored().getString("docStatus")));
	}

	@Test
	public void markAWorkflowStatus() throws Exception {
		open();
		toolbar("Mark as In Progress");
		waitFor(() -> "inProgress".equals(stored().getString("status")));
		closeMessages();
		assertNull(lockOwner());
	}

	@Test
	public void printDownloadsTheDocument() throws Exception {
		open();
		toolbar("Print");
		// File.length() returns 0 for a missing file, so this waits both for the file to appear
		// and for it to be written.
		waitUntil(d -> new File(downloads, code + ".xls").length() > 0);
	}
}
