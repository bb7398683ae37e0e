/*
 * Builds a new document by inheriting data from the entity shown in the current form, then opens
 * it in the main window. inheritanceToDest runs one inheritance task with the composer's data
 * source as its source and no destination, and returns the task's result entity. process hands
 * that entity to the new-document worker. If the worker yields a document, process loads and
 * renders that document's form, stores the document under docEntity and closes all popups.
 * Subclasses supply the inheritance id.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.DataInheritance;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.workerAction.NewDocWorkerAction;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Executions;

/**
 * 数据继承.
 * 
 * 
 * 
 */
abstract class AbstractDataInheritanceAction extends AbstractUIAction {
	private final CNTLogger logger = LogFactory.getLogger(AbstractPopupDataInheritanceAction.class);

	protected DynamicEntity inheritanceToDest(Map<String, Object> actContext) throws ActionException {
		GenericComposer composer = (GenericComposer) actContext.get("$composer");
		// The $composer entry must be a GenericComposer whose data source is a DynamicEntity, or
		// these casts fail.
		DynamicEntity srcEntity = (DynamicEntity) composer.getDatasource();

		DataInheritance inheritanceCtx = new DataInheritance();
		// No destination is given, so the new entity is read from the task's result after
		// dispatch.
		InheritanceTask task = new InheritanceTask(getInheritanceId(), srcEntity, null, true);

		inheritanceCtx.addInheritanceTask(task);

		logger.info("Begin inheritance, ID: " + getInheritanceId());
		ActionDispatcher.execute(inheritanceCtx);
		logger.info("End of inheritance, ID: " + getInheritanceId());

		return task.getResultEntity();
	}

	@Override
	public void process(Map<String, Object> actContext) {
		try {
			// The inherited entity goes through the new-document worker, and the document the
			// worker returns is the one that gets opened.
			NewDocWorkerAction newDocWorkerAction = new NewDocWorkerAction(inheritanceToDest(actContext));

			newDocWorkerAction.execute();

			DynamicEntity doc = newDocWorkerAction.getDoc();
			ZKFormEngine formEngine = new ZKFormEngine();
			MainWin win = MainWin.getCurrent();

			// When the worker returns no document, nothing is rendered, docEntity is not set and
			// popups stay open.
			if (null != doc) {
				Map<String, Object> arg = new HashMap<String, Object>();
				String formVersion = doc.getEntityVersion() == null ? "1" : String.valueOf(doc.getEntityVersion());

				// The module is found from the document's entity name, not taken from the action
				// map.
				String moduleId = EntityDefManager.getModuleCodeByEntityName(doc.getEntityName());

				CbxUiUtils.updateNavi(moduleId);

				arg.put("doc", doc);
				arg.put("module", moduleId);

				FormDef formDef = formEngine.loadFormConf(moduleId, formVersion, doc);

				arg.put("formConf", formDef);
				
				logger.info("Go to target module: " + moduleId);

				win.renderForm(Executions.createComponentsDirectly(formEngine.transform(moduleId, formVersion, formDef), "zul", null, arg));
				actContext.put("docEntity", doc);
				// Popups are closed only after the new form has been rendered and the document
				// stored.
				CbxUiUtils.closeAllPopups();
			}
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		} catch (DataException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	protected boolean needCheckDocModify() {
		return true;
	}

	public abstract String getInheritanceId();
}
