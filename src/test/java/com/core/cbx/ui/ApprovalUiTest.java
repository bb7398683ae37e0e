package com.core.cbx.ui;

import static org.junit.Assert.assertEquals;

import com.core.cbx.UiTestCase;
import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Approvals: a confirmed quotation gets the approval of the template that applies to it,
 * whose stage is approved from the quotation's form, rejected from the approvals view, or approved
 * there in a batch; a stage's assignee group is also set in the template form, whose member rejects
 * with a reason or approves.
 */
public class ApprovalUiTest extends UiTestCase {

	private static int seq;

	private String code;

	/**
	 * An approval template for the quotations whose number starts with the code: one stage that
	 * the current user decides.
	 */
	@Before
	public void template() throws Exception {
		code = "APU" + System.currentTimeMillis() % 100000 + (++seq);
		DynamicEntity condition = DynamicEntityModel.createDefaultEntity("Condition");
		condition.put("name", code);
		condition.put("expression", "vqNo != null && vqNo.startsWith('" + code + "')");
		DynamicEntity rule = DynamicEntityModel.createDefaultEntity("AprvTemplRule");
		rule.put("condition", DynamicEntityModel.saveEntity(condition));
		rule.put("priority", 1L);
		DynamicEntity group = DynamicEntityModel.createDefaultEntity("AprvStageAssigneeGroup");
		group.put("assigneeGroupType", UserUtil.MEMBER_USER);
		group.put("assigneeGroupId", AuthenticationUtil.getUser().getId());
		DynamicEntity stage = DynamicEntityModel.createDefaultEntity("AprvTemplStage");
		stage.put("seqNo", 1L);
		stage.put("name", "Buyer " + code);
		stage.getEntityCollection("aprvStageAssigneeGroups").add(group);
		DynamicEntity templ = DynamicEntityModel.createDefaultEntity("AprvTempl");
		templ.put("refNo", code);
		templ.put("name", "Approval " + code);
		templ.getEntityCollection("aprvTemplRules").add(rule);
		templ.getEntityCollection("stages").add(stage);
		DynamicEntityModel.saveEntity(templ);
		driver.get(server.getUrl());
		waitFor(By.cssSelector(".cbx-navi-item"));
		closeMessages();
	}

	/** The stage status of the document's approval, once it is the status given. */
	private static void awaitStage(String docId, String status) throws Exception {
		await(() -> {
			DynamicEntity profile = DynamicEntityModel.findUniqueEntityBy("AprvProfile", "docId", docId, true);
			return status.equals(profile.getEntityCollection("aprvStage").iterator().next().getString("status"))
					&& status.equals(profile.getString("status")) ? profile : null;
		});
	}

	/** A quotation confirmed through the dispatcher. */
	private DynamicEntity confirmedQuotation(String vqNo) throws Exception {
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("vqNo", vqNo);
		vq.put("refNo", vqNo);
		SaveAndConfirm confirm = new SaveAndConfirm(DynamicEntityModel.saveEntity(vq));
		ActionDispatcher.execute(confirm);
		return confirm.getDoc();
	}

	/** Presses the button of the modal window that shows the text. */
	private static void press(String window, String button) {
		waitFor(By.xpath("//*[contains(@class,'z-window-modal')][contains(.,'" + window + "')]//button[normalize-space(.)='"
				+ button + "']")).click();
	}

	/** In the approval popup, approves or rejects the stage as its only assignee group (ticked already). */
	private static void decide(String button) {
		press("Approval", button);
		waitUntil(d -> d.findElement(By.xpath("//*[contains(@class,'z-window-modal')][.//textarea]//tr[contains(@class,'z-row')]//input")).isSelected());
		press(button, "OK");
	}

	@Test
	public void stageIsApprovedFromTheForm() throws Exception {
		clickText("Quotations");
		closeMessages();
		clickText("New");
		waitFor(fieldInput("Vq No")).sendKeys(code + "\t");
		closeMessages();
		toolbar("Save & Confirm");
		DynamicEntity vq = await(() -> DynamicEntityModel.findUniqueEntityBy("Vq", "vqNo", code, false));
		awaitStage(vq.getId(), "pending");
		closeMessage();
		toolbar("Approval");
		clickText("Approval " + code);
		decide("Approve");
		awaitStage(vq.getId(), "approved");
	}

	@Test
	public void stageIsRejectedFromTheView() throws Exception {
		DynamicEntity vq = confirmedQuotation(code);
		clickText("Approvals");
		clickText(vq.getString("refNo"));
		decide("Reject");
		awaitStage(vq.getId(), "rejected");
	}

	@Test
	public void stagesAreApprovedInABatch() throws Exception {
		DynamicEntity first = confirmedQuotation(code + "A");
		DynamicEntity second = confirmedQuotation(code + "B");
		clickText("Approvals");
		waitUntil(d -> rows("cbx-searchview-grid").stream().filter(r -> r.getText().contains("Buyer " + code)).count() == 2);
		for (WebElement row : rows("cbx-searchview-grid")) {
			if (row.getText().contains("Buyer " + code)) {
				tick(row);
			}
		}
		clickText("Approve");
		press("Comment", "OK");
		awaitStage(first.getId(), "approved");
		awaitStage(second.getId(), "approved");
	}

	@Test
	public void assigneeIsSetInTheTemplateForm() throws Exception {
		DynamicEntity templ = DynamicEntityModel.findUniqueEntityBy("AprvTempl", "refNo", code, true);
		templ.getEntityCollection("stages").iterator().next().getEntityCollection("aprvStageAssigneeGroups").clear();
		DynamicEntityModel.saveEntity(templ);
		clickText("Approval Templates");
		clickText(code);
		toolbar("Edit");
		waitFor(By.xpath("//*[contains(@class,'z-menuitem-text') and normalize-space(.)='Assignees']"));
		tick(gridRows("Stages").get(0));
		clickText("Assignees");
		// the group of the current user, picked in the popup of users and groups
		tick(waitFor(By.xpath("//*[contains(@class,'z-window-modal')]//tr[contains(@class,'z-row')][.//*[normalize-space(.)='Administrators']]")));
		press("Users", "Add and Close");
		// the stage names its assignee group
		waitUntil(d -> gridRows("Stages").get(0).getText().contains("Administrators"));
		toolbar("Save & Confirm");
		await(() -> DynamicEntityModel.findUniqueEntityBy("AprvTempl", "refNo", code, true).getEntityCollection("stages")
				.iterator().next().getEntityCollection("aprvStageAssigneeGroups").isEmpty() ? null : code);
		DynamicEntity vq = confirmedQuotation(code);
		driver.get(server.getUrl());
		clickText("Approvals");
		clickText(vq.getString("refNo"));
		// the reject reason is picked from the reasons of the assignee's book and kept
		press("Approval", "Reject");
		pick(() -> waitFor(By.xpath("//*[contains(@class,'z-window-modal')][.//textarea]//*[contains(@class,'z-combobox')]")), "Quality not acceptable");
		press("Reject", "OK");
		awaitStage(vq.getId(), "rejected");
		assertEquals("Quality not acceptable", DynamicEntityModel.findUniqueEntityBy("AprvProfile", "docId", vq.getId(), true)
				.getEntityCollection("aprvStage").iterator().next().getEntityCollection("aprvStageAssigneeGroups").iterator().next()
				.getString("rejectReason"));
		// a member of the group approves another quotation from the view
		DynamicEntity approved = confirmedQuotation(code + "A");
		driver.get(server.getUrl());
		clickText("Approvals");
		clickText(approved.getString("refNo"));
		decide("Approve");
		awaitStage(approved.getId(), "approved");
	}
}
