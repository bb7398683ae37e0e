package com.core.cbx.action;

import com.core.cbx.action.actionContext.InitializeCpm;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.action.workerAction.SaveDocWorkerAction;
import com.core.cbx.cpm.CpmExpressionResolver;
import com.core.cbx.cpm.DefaultCpmDateResolver;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * Starts the critical path of the context's document from the critical-path template: a document
 * not stored yet is saved first (SaveDoc); then each task of the template becomes a stored CpmTask
 * of the document (taskId, taskName, the template, the document's id, entity and refNo, status
 * "new") planned for the template's anchor date on the document. The document is the result
 * docEntity.
 */
public class InitializeCpmAction extends BaseAction<InitializeCpm> implements Transactional {

	public static final String STATUS_NEW = "new";

	@Override
	protected void process(InitializeCpm actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		DynamicEntity template;
		try {
			template = DynamicEntityModel.getFullEntity("CpmTempl", actionContext.getCpmTemplateId());
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to load the critical-path template", e);
		}
		if (template == null) {
			throw new ActionException("010031", "No critical-path template " + actionContext.getCpmTemplateId());
		}
		if (doc.getId() == null) {
			SaveDoc save = new SaveDoc(doc);
			ActionDispatcher.execute(save);
			doc = (DynamicEntity) save.getResultValue("docEntity");
			actionContext.setDoc(doc);
		}
		Object planDate = getAnchorDate(template, doc);
		Collection<DynamicEntity> templTasks = template.getEntityCollection("cpmTemplTasks");
		for (DynamicEntity templTask : templTasks) {
			NewDocWorkerAction newTask = new NewDocWorkerAction("CpmTask", null, null, doc);
			newTask.execute();
			DynamicEntity task = newTask.getDoc();
			task.putValue("taskId", templTask.get("taskId"));
			task.putValue("taskName", templTask.get("taskName"));
			task.putValue("cpmTemplId", template);
			task.putValue("refDocId", doc.getId());
			task.putValue("refEntityName", doc.getEntityName());
			task.putValue("refDocRefNo", doc.get("refNo"));
			task.putValue("planDate", planDate);
			task.putValue("status", STATUS_NEW);
			new SaveDocWorkerAction(task).execute();
		}
		actionContext.setResult("docEntity", doc);
	}

	/**
	 * The date the template's anchor (a field path, "entity." or the apply level first, or
	 * "class=&lt;resolver&gt;&amp;...") gives for the document; none without an anchor.
	 */
	private Object getAnchorDate(DynamicEntity template, DynamicEntity doc) throws ActionException {
		String anchor = template.getString("anchorDateFieldId");
		String level = template.getString("applyLevel");
		if (StringUtils.isBlank(anchor)) {
			return null;
		}
		CpmExpressionResolver resolver;
		if (anchor.startsWith("class")) {
			String className = StringUtils.substringBefore(StringUtils.substringAfter(anchor, "="), "&").trim();
			try {
				resolver = Class.forName(className).asSubclass(CpmExpressionResolver.class)
						.getConstructor(String.class, String.class).newInstance(anchor, level);
			} catch (ReflectiveOperationException | ClassCastException e) {
				throw new ActionException("010001", "The anchor date resolver " + className + " cannot be made", e);
			}
		} else {
			resolver = new DefaultCpmDateResolver(anchor.startsWith("entity.") ? anchor : level + "." + anchor, level);
		}
		return resolver.getValue(doc);
	}
}
