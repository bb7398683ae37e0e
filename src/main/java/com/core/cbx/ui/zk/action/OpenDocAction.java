/*
 * Opens a document in two stages. In process, the requested version is resolved, loadDoc fetches
 * the document and records any return code in the context, and the shared form engine builds the
 * form that the main window renders. The run then ends with the base class's prompt, where
 * getPromptMessage turns that return code into a message.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.EntityDefModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.BookmarkHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Executions;

/**
 * Opens the document "docId" of module "moduleId" in the main window: its form replaces the main
 * panel, it joins the recent pane and the page's bookmark. "docVersion" (an Integer or a numeric
 * text) is the entity version; without it the module's latest.
 */
public class OpenDocAction extends AbstractUIAction {

	/**
	 * Static, so every instance uses this one engine for both loadFormConf and transform.
	 */
	protected static ZKFormEngine formEngine = new ZKFormEngine();

	@Override
	public void process(Map<String, Object> actContext) {
		String moduleId = (String) actContext.get("moduleId");
		String docId = (String) actContext.get("docId");
		Object docVer = actContext.get("docVersion");
		Integer version;
		DynamicEntity doc;
		try {
			// A missing or blank version means the latest version of the module's main entity.
			if (docVer == null || StringUtils.isBlank(docVer.toString())) {
				version = EntityDefManager.getLatestEntityVersion(EntityDefModel.getMainEntityName(moduleId));
			} else {
				// An Integer 3 or a Long 3 gives 3 through intValue; the text "3", as a bookmark
				// brings it back, gives 3 through Integer.valueOf.
				version = docVer instanceof Number ? ((Number) docVer).intValue() : Integer.valueOf(docVer.toString());
			}
			doc = loadDoc(moduleId, docId, version, actContext);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		// With no document nothing is rendered, but the prompt still runs, so a recorded return
		// code can still show its message.
		if (doc == null) {
			return;
		}
		MainWin win = MainWin.getCurrent();
		// The form version comes from the loaded document, not from the request, and is "1" when
		// the document has none.
		String formVersion = doc.getEntityVersion() == null ? "1" : String.valueOf(doc.getEntityVersion());
		Map<String, Object> arg = new HashMap<String, Object>();
		arg.put("doc", doc);
		arg.put("module", moduleId);
		FormDef formDef = formEngine.loadFormConf(moduleId, formVersion, doc);
		arg.put("formConf", formDef);
		CbxUiUtils.updateNavi(moduleId);
		win.renderForm(Executions.createComponentsDirectly(formEngine.transform(moduleId, formVersion, formDef), "zul",
				null, arg));
		win.getRecentPane().add(moduleId, docId, version, doc.getReference());
		Map<String, Object> bookmark = new HashMap<String, Object>();
		bookmark.put("moduleId", moduleId);
		bookmark.put("docId", docId);
		// Saved as text, so reopening from the bookmark goes through the numeric-text branch
		// above.
		bookmark.put("docVersion", formVersion);
		BookmarkHandler.getInstance().setBookmark(OpenDocAction.class.getSimpleName(), bookmark);
		win.toggleWestCollapse(true);
	}

	/**
	 * Loads the document through the action layer; its return code (lock or revision) goes into
	 * the context for the prompt.
	 */
	protected DynamicEntity loadDoc(String moduleId, String docId, Integer docVersion, Map<String, Object> actContext)
			throws ActionException {
		LoadDoc loadDoc = new LoadDoc(docId, docVersion, moduleId);
		ActionDispatcher.execute(loadDoc);
		Object returnCode = loadDoc.getResultValue("RETURN_CODE");
		// The context is written only when a code comes back, so a value already in the context
		// stays as it is otherwise.
		if (returnCode != null) {
			actContext.put("RETURN_CODE", returnCode);
		}
		return (DynamicEntity) loadDoc.getResultValue("docEntity");
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		// ObjectUtils.toString gives "" for null, so no code means no prompt; the Integer 1 and
		// the text "1" both match.
		String returnCode = ObjectUtils.toString(actionContext.get("RETURN_CODE"));
		if ("1".equals(returnCode)) {
			return "lbl.message.common.failLock";
		} else if ("2".equals(returnCode)) {
			return "lbl.message.common.notLatestRevision";
		}
		return null;
	}
}
