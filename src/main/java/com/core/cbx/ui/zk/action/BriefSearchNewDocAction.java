/*
 * Opens a new brief from the search view. process dispatches BriefSearchNewDoc for the entityName
 * in the context and marks the result as a new item. It loads a form definition for the moduleId
 * and renders the transformed ZUL into the main window, with doc, module and formConf as
 * arguments. It then collapses the west panel and sets brief component visibility.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.BriefSearchNewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.brief.form.BriefComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.form.ZKFormEngine;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Executions;

public class BriefSearchNewDocAction extends SearchNewDocAction<BriefSearchNewDoc> {

	/**
	 * One form engine per action instance, used both to load the form definition and to turn it
	 * into ZUL.
	 */
	private final ZKFormEngine formEngine = new ZKFormEngine();

	@Override
	public void process(Map<String, Object> actContext) {

		String moduleId = (String) actContext.get("moduleId");
		String entityName = (String) actContext.get("entityName");

		MainWin win = MainWin.getCurrent();
		try {
			BriefSearchNewDoc actionContext = buildContext(entityName);

			ActionDispatcher.execute(actionContext);
			DynamicEntity newDoc = (DynamicEntity) actionContext.getResultValue("docEntity");
			// A null result skips rendering, but the west panel is still collapsed and
			// setCompVisible still runs with the null entity.
			if (newDoc != null) {
				newDoc.putValue("newItemLabel", "[New Item]");
				newDoc.putValue("isSet", false);

				Map<String, Object> arg = new HashMap<String, Object>();
				arg.put("doc", newDoc);
				arg.put("module", moduleId);

				// The same FormDef is passed to the page as formConf and transformed into the
				// rendered markup, so both describe one form.
				FormDef formDef = formEngine.loadFormConf(moduleId, "1", newDoc);
				arg.put("formConf", formDef);
				// render the new doc in its form
				win.renderForm(Executions.createComponentsDirectly(formEngine.transform(moduleId, "1", formDef), "zul",
						null, arg));
			}
			win.toggleWestCollapse(true);

			MainWin mainWin = MainWin.getCurrent();
			BriefComposer.setCompVisible(mainWin, newDoc);

		} catch (ActionException e) {
			// The handled exception is rethrown so the caller stops too.
			throw UIExceptionHandler.getInstance().handle(e);
		}

	}

	protected BriefSearchNewDoc buildContext(String entityName) {
		return new BriefSearchNewDoc(entityName);
	}

}
