/*
 * Builds a two-task critical path template for quotations and walks a new quotation through the
 * calls the UI makes, in order. The quotation is first checked as not yet assigned, then the
 * template is listed as available, then InitializeCpm is run on the unsaved quotation. The test
 * checks the stored tasks and saves a change to one of them. A second test only checks that the
 * error ids of the plan date recalculation have label texts.
 */
package com.core.cbx.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.core.cbx.ActionTestCase;
import com.core.cbx.action.actionContext.InitializeCpm;
import com.core.cbx.action.actionContext.IsCpmDocAssigned;
import com.core.cbx.action.actionContext.ListAvailableCpmTemplates;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.actionContext.SaveCpmTask;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.security.AuthenticationUtil;

import java.util.List;

import org.junit.Test;

/**
 * The critical path of a quotation, as the UI starts it: not yet assigned, the first available
 * template, initialised on the unsaved quotation (saved first), then a task saved.
 */
public class CpmActionsTest extends ActionTestCase {

	/**
	 * Builds a template task with only an id and a name; no date offsets are set, which is why
	 * each planned date below equals the anchor date.
	 */
	private static DynamicEntity templTask(String taskId, String taskName) throws Exception {
		DynamicEntity task = DynamicEntityModel.createDynamicEntity("CpmTemplTask");
		task.put("taskId", taskId);
		task.put("taskName", taskName);
		return task;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void initializeCpmCreatesThePlannedTasksAndATaskSaves() throws Exception {
		// The template applies to the vq module at vq level, anchors its plan dates on the
		// quotation's quoteDate field, and belongs to the signed-in user's working domain.
		DynamicEntity template = DynamicEntityModel.createDefaultEntity("CpmTempl");
		template.put("name", "Quotation path");
		template.put("applyModule", "vq");
		template.put("applyLevel", "vq");
		template.put("anchorDateFieldId", "quoteDate");
		template.put("domainId", AuthenticationUtil.getUserWorkingDomainId());
		template.getEntityCollection("cpmTemplTasks").add(templTask("T1", "Sample"));
		template.getEntityCollection("cpmTemplTasks").add(templTask("T2", "Production"));
		DynamicEntityModel.saveEntity(template);

		// The quotation is never saved before InitializeCpm; the action must save it, which the
		// non-null id below shows.
		DynamicEntity vq = (DynamicEntity) dispatch(new NewDoc("Vq")).getResultValue("docEntity");
		vq.putValue("openCosting", Boolean.FALSE);
		assertEquals(Boolean.FALSE, dispatch(new IsCpmDocAssigned(vq)).getResultValue("result"));
		List<DynamicEntity> templates = (List<DynamicEntity>) dispatch(new ListAvailableCpmTemplates(vq))
				.getResultValue("result");
		// Relies on DynamicEntity equality to find the saved template among those the action
		// lists.
		assertTrue(templates.contains(template));

		DynamicEntity doc = (DynamicEntity) dispatch(new InitializeCpm(vq, template.getId())).getResultValue("docEntity");
		assertNotNull(doc.getId());
		assertEquals(Boolean.TRUE, dispatch(new IsCpmDocAssigned(doc)).getResultValue("result"));
		Criterion criterion = new Criterion("CpmTask");
		criterion.addRestriction(Restriction.eq("refDocId", doc.getId()));
		// Tasks are found by refDocId, which means each template task became one task referring to
		// the saved quotation.
		List<DynamicEntity> tasks = DynamicEntityModel.findEntities(criterion, true);
		assertEquals(2, tasks.size());
		DateTime quoteDate = DynamicEntityModel.getFullEntity("Vq", doc.getId()).getDateTime("quoteDate");
		for (DynamicEntity task : tasks) {
			assertEquals("new", task.getString("status"));
			assertEquals("Vq", task.getString("refEntityName"));
			assertEquals(template.getId(), task.getEntity("cpmTemplId").getId());
			// The plan date comes from the stored quoteDate, the template's anchor field.
			assertEquals(quoteDate, task.getDateTime("planDate"));
		}

		DynamicEntity task = tasks.get(0);
		task.putValue("status", "approved");
		task.putValue("actualDate", DateTime.now());
		// The task is saved through the action, and it is reloaded to show that the status and
		// actual date were stored and not just set in memory.
		dispatch(new SaveCpmTask(task));
		DynamicEntity stored = DynamicEntityModel.getFullEntity("CpmTask", task.getId());
		assertEquals("approved", stored.getString("status"));
		assertNotNull(stored.getDateTime("actualDate"));
	}

	@Test
	public void theErrorsOfRecalculatePlanDateHaveTheirTexts() {
		// the UI shows an error as "id: text"; a document matching no template (010029), a module
		// with none (010031)
		for (String errorId : new String[] { "010029", "010031" }) {
			// A label equal to its id is treated as missing text, so each id must resolve to a
			// real English text.
			assertNotEquals(errorId, LabelManager.getInstance().getLabel(errorId, "en"));
		}
	}
}
