/*
 * Opens a new document in the main window. It dispatches a NewDoc context built from the entity
 * name, takes the docEntity result, lets subclasses set defaults, loads and transforms the
 * module's form definition, and renders the resulting ZUL components with the document, module and
 * form definition passed as arguments.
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

public class SearchNewDocAction<T extends NewDoc> extends FormUIAction {

	/**
	 * One engine per action instance, used for both loading the form definition and transforming
	 * it to ZUL.
	 */
	private final ZKFormEngine formEngine = new ZKFormEngine();

	@Override
	public void process(Map<String, Object> actContext) {
		String moduleId = (String) actContext.get("moduleId");
		MainWin win = MainWin.getCurrent();

		try {
			T actionContext = buildContext(actContext);
			// The new entity only exists after dispatch; it is read from the context's "docEntity"
			// result.
			ActionDispatcher.execute(actionContext);

			DynamicEntity newDoc = (DynamicEntity) actionContext.getResultValue("docEntity");
			// With no docEntity nothing is rendered, but the west panel is still collapsed below.
			if (newDoc != null) {
				// Runs before the form is built, so defaults set here appear in the rendered form.
				setDefaultValue(newDoc, actContext);

				Map<String, Object> arg = new HashMap<>();
				arg.put("doc", newDoc);
				arg.put("module", moduleId);

				// Load FormDef here
				FormDef formDef = formEngine.loadFormConf(moduleId, "1", newDoc);
				// put form def to arg
				arg.put("formConf", formDef);

				// Transfer FormDef to .zul file to view
				win.renderForm(Executions.createComponentsDirectly(formEngine.transform(moduleId, "1", formDef), "zul",
						null, arg));
			}

			win.toggleWestCollapse(true);
		} catch (ActionException e) {
			// Action failures are converted by UIExceptionHandler and rethrown, so the west panel
			// is not collapsed.
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	/**
	 * Hook for subclasses; the base version leaves the new entity untouched.
	 */
	protected void setDefaultValue(DynamicEntity newDoc, Map<String, Object> actContext) {
		// do nothing
	}

	@Override
	protected boolean isFormReloadRequired() {
		return false;
	}

	@Override
	protected void postprocess(Map<String, Object> actionContext) {
		// Add query leaving doc warning
		Clients.confirmClose(CbxUiUtils.getLabel("lbl.msg.warning.awayFromDoc"));
	}

	/**
	 * Reads "entityName" from the UI context and delegates to the String overload, which
	 * subclasses can override.
	 */
	protected T buildContext(Map<String, Object> actContext) {
		String entityName = (String) actContext.get("entityName");
		return buildContext(entityName);
	}

	protected T buildContext(String entityName) {
		// Unchecked cast: the default context is SearchNewDoc, so a subclass with a different T
		// overrides this method.
		return (T) new SearchNewDoc(entityName);
	}

}
