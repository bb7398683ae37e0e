/*
 * Creates a new document through a dispatched NewDoc action context, stamps the action context's
 * cpmTemplType onto it and opens it as a form in the main window. process builds the context with
 * buildContext, which gives a SearchNewDoc for the entity name unless a subclass overrides it. It
 * then dispatches the context, reads the docEntity result and renders the moduleId form.
 * postprocess arms a browser confirm-on-close warning using the awayFromDoc label.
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

public class CpmSearchNewDocAction<T extends NewDoc> extends FormUIAction {
	private final ZKFormEngine formEngine = new ZKFormEngine();

	@Override
	public void process(Map<String, Object> actContext) {
		String moduleId = (String) actContext.get("moduleId");
		String entityName = (String) actContext.get("entityName");
		MainWin win = MainWin.getCurrent();
		try {
			T actionContext = buildContext(entityName);
			ActionDispatcher.execute(actionContext);
			DynamicEntity newDoc = (DynamicEntity) actionContext.getResultValue("docEntity");
			Object cpmTemplType = actContext.get("cpmTemplType");
			// When no document comes back, nothing is rendered, but the west panel still
			// collapses.
			if (newDoc != null) {
				newDoc.put("cpmTemplType", cpmTemplType);
				Map<String, Object> arg = new HashMap<String, Object>();
				arg.put("doc", newDoc);
				arg.put("module", moduleId);
				// The form version is fixed at "1" whatever the entity version is, and transform
				// uses the same value.
				FormDef formDef = formEngine.loadFormConf(moduleId, "1", newDoc);
				arg.put("formConf", formDef);
				win.renderForm(Executions.createComponentsDirectly(
						formEngine.transform(moduleId, "1", formDef),
						"zul", null, arg));
			}

			win.toggleWestCollapse(true);
			
		} catch (ActionException e) {
			// Action failures are converted by UIExceptionHandler and rethrown.
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}
	
	@Override
	protected void init(Map<String, Object> actionContext) {
		super.init(actionContext);
	}
	
	protected void postprocess(final Map<String, Object> actionContext) {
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
