/*
 * Creates a codelist book document from a search view and renders it as a new form in the main
 * window. process dispatches a SearchNewDoc context for the given entity name and reads the
 * "docEntity" result. It stamps that result with the context's "typeId" and "type", loads form
 * definition version "1" for the module and renders the transformed ZUL, with doc, module and
 * formConf as arguments. The west panel is collapsed whether or not a document came back.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.actionContext.SearchNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.Clients;

public class CodelistBookSearchNewDocAction<T extends NewDoc> extends FormUIAction {
	private final ZKFormEngine formEngine = new ZKFormEngine();

	@Override
	public void process(Map<String, Object> actContext) {
		String moduleId = (String) actContext.get("moduleId");
		String entityName = (String) actContext.get("entityName");
		MainWin win = MainWin.getCurrent();

		try {
			// buildContext can be overridden; the default casts a SearchNewDoc to T, so a subclass
			// using another T must override it.
			T actionContext = buildContext(entityName);
			ActionDispatcher.execute(actionContext);
			DynamicEntity newDoc = (DynamicEntity) actionContext.getResultValue("docEntity");
			Object codelistBookType = actContext.get("typeId");
			Object type = actContext.get("type");
			// When the dispatch yields no document, nothing is rendered, but the west panel still
			// collapses below.
			if (newDoc != null) {
				newDoc.put("typeId", codelistBookType);
				newDoc.put("type", type);
				Map<String, Object> arg = new HashMap<String, Object>();
				arg.put("doc", newDoc);
				arg.put("module", moduleId);
				// The same FormDef goes into the arguments and into the transform, so the rendered
				// form and its formConf agree.
				FormDef formDef = formEngine.loadFormConf(moduleId, "1", newDoc);
				arg.put("formConf", formDef);
		    	win.renderForm(Executions.createComponentsDirectly(formEngine.transform(
						  moduleId, "1", formDef), "zul", null, arg));
			}
			win.toggleWestCollapse(true);
		} catch (ActionException e) {
			// Action failures are converted by the UI exception handler and rethrown.
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	/**
	 * Registers a browser confirmation when leaving the page, using the labelled warning about
	 * leaving the document.
	 */
	protected void postprocess(Map<String, Object> actionContext) {
		Clients.confirmClose(CbxUiUtils.getLabel("lbl.msg.warning.awayFromDoc"));
	}

	@SuppressWarnings("unchecked")
	protected T buildContext(String entityName) {
		return (T) new SearchNewDoc(entityName);
	}

	@Override
	protected boolean isFormReloadRequired() {
		return false;
	}
}
