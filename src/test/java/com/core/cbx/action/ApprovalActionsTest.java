/*
 * Tests that confirming a VQ starts approval from the applying template whose rule has the lowest
 * priority. The template helper saves an approval template with one rule holding a condition
 * expression and one stage assigned to the signed-in user, and profiles lists the approval
 * profiles recorded for a document. The test confirms a matching VQ and checks for one pending
 * profile. It then confirms again without getting a new one, rejects the stage and confirms a
 * third time to get a second profile.
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.RejectStage;
import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.acl.UserUtil;

import java.util.List;

import org.junit.Test;

/**
 * The start of a document's approval on its confirmation: the applying template whose matching
 * rule has the lowest priority, no second approval while one is pending, a new one after a
 * rejection.
 */
public class ApprovalActionsTest extends ActionTestCase {

	/**
	 * The stage's assignee group is the current user as a member user, which lets the same thread
	 * reject the stage later.
	 */
	private static void template(String name, String expression, long priority) throws Exception {
		DynamicEntity condition = DynamicEntityModel.createDefaultEntity("Condition");
		condition.put("expression", expression);
		DynamicEntity rule = DynamicEntityModel.createDefaultEntity("AprvTemplRule");
		// The condition is saved first, and the saved entity is what the rule links to.
		rule.put("condition", DynamicEntityModel.saveEntity(condition));
		rule.put("priority", priority);
		DynamicEntity group = DynamicEntityModel.createDefaultEntity("AprvStageAssigneeGroup");
		group.put("assigneeGroupType", UserUtil.MEMBER_USER);
		group.put("assigneeGroupId", AuthenticationUtil.getUser().getId());
		DynamicEntity stage = DynamicEntityModel.createDefaultEntity("AprvTemplStage");
		stage.put("name", name);
		stage.getEntityCollection("aprvStageAssigneeGroups").add(group);
		DynamicEntity templ = DynamicEntityModel.createDefaultEntity("AprvTempl");
		templ.put("name", name);
		templ.getEntityCollection("aprvTemplRules").add(rule);
		templ.getEntityCollection("stages").add(stage);
		DynamicEntityModel.saveEntity(templ);
	}

	private static List<DynamicEntity> profiles(DynamicEntity doc) throws Exception {
		Criterion criterion = new Criterion("AprvProfile");
		criterion.addRestriction(Restriction.eq("docId", doc.getId()));
		return DynamicEntityModel.findEntities(criterion, true);
	}

	@Test
	public void confirmationStartsTheApprovalOfTheFirstApplyingTemplate() throws Exception {
		// Second and First both match VQ-APRV, and First should win with priority 1 over 2; Other
		// has priority 0 but its expression does not match this VQ.
		template("Second", "vqNo == 'VQ-APRV'", 2);
		template("First", "vqNo == 'VQ-APRV'", 1);
		template("Other", "vqNo == 'VQ-OTHER'", 0);
		DynamicEntity vq = DynamicEntityModel.createDefaultEntity("Vq");
		vq.put("vqNo", "VQ-APRV");
		vq = dispatch(new SaveAndConfirm(DynamicEntityModel.saveEntity(vq))).getDoc();
		List<DynamicEntity> started = profiles(vq);
		assertEquals(1, started.size());
		DynamicEntity profile = started.get(0);
		assertEquals("First", profile.getString("name"));
		DynamicEntity stage = profile.getEntityCollection("aprvStage").iterator().next();
		assertEquals("pending", stage.getString("status"));

		// A second confirmation while the stage is still pending must not add a profile.
		vq = dispatch(new SaveAndConfirm(vq)).getDoc();
		assertEquals(1, profiles(vq).size());
		dispatch(new RejectStage(stage.getId(), UserUtil.MEMBER_USER, AuthenticationUtil.getUser().getId(), "Price"));
		assertEquals("rejected", DynamicEntityModel.getEntityHeaderById("AprvProfile", profile.getId()).getString("status"));
		dispatch(new SaveAndConfirm(vq));
		assertEquals(2, profiles(vq).size());
	}
}
