/*
 * Opens the spec document that the current form's "specId" field points to and renders it in the
 * main window. The id comes from the datasource of the composer stored on the main panel. The
 * document is loaded at the requested version, which defaults to 1. Its form is rendered, added to
 * the recent pane and bookmarked under this class's name with the full context. The west toggle
 * runs whether or not a document was loaded.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.BookmarkHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Executions;

public class OpenSpecDocAction extends OpenDocAction {

	@Override
	public void process(Map<String, Object> actContext) {

		String moduleId = (String) actContext.get("moduleId");

		Object docVer = actContext.get("docVersion");

		// The window to render into is found by fellow id "mainWin" on the desktop's first page.
		// The parent composer is read from the "$c" attribute of MainWin.getCurrent()'s main
		// panel.
		MainWin win = (MainWin) Executions.getCurrent().getDesktop()
				.getFirstPage().getFellow("mainWin");
		BaseFormComposer composerParent = (BaseFormComposer) MainWin
				.getCurrent().getMainPanel().getAttribute("$c");
		DynamicEntity datasource = (DynamicEntity) composerParent
				.getDatasource();

		DynamicEntity specRef = (DynamicEntity) datasource.get("specId");
		String specId = specRef.getId();

		// A null docVersion gives 1, an Integer is used as is, and other values are parsed as a
		// String.
		Integer entityVersion = docVer == null ? 1 : docVer instanceof Integer ? (Integer) docVer
				: Integer.parseInt((String) actContext.get("docVersion"));
		Map<String, Object> arg = new HashMap<String, Object>();
		DynamicEntity doc = null;

		try {
			doc = loadDoc(moduleId, specId, entityVersion, actContext);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}

		if (doc != null) {
			// The form version follows the loaded document's entity version, or "1" when it has
			// none.
			String formVersion = doc.getEntityVersion() == null ? "1" : String
					.valueOf(doc.getEntityVersion());
			arg.put("doc", doc);
			arg.put("module", moduleId);

			FormDef formDef = formEngine.loadFormConf(moduleId, formVersion,
					doc);
			arg.put("formConf", formDef);

			win.renderForm(Executions.createComponentsDirectly(
					formEngine.transform(moduleId, formVersion, formDef), "zul",
					null, arg));
			win.getRecentPane().add(moduleId, specId, entityVersion,
					doc.getReference());
			// create bookmark
			BookmarkHandler.getInstance().setBookmark(
					this.getClass().getSimpleName(), actContext);
		}
		win.toggleWestCollapse(true);
	}

}
