/*
 * Opens a document that a field of a grid row, a view row or the current form points to, and
 * renders its form in the main window. The document id is found in one of three ways, chosen by
 * which context keys are set. The document is loaded through the action dispatcher and its form is
 * built and rendered by a shared ZKFormEngine. It is then added to the recent pane and bookmarked.
 * Navigation is updated first, and all popups are closed only after rendering. needCheckDocModify
 * returns true.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.BookmarkHandler;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.FieldValueGetter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Executions;

/**
 * 
 * Description:Open Module doc.
 * 
 */
public class OpenModuleDocAction extends AbstractUIAction {

	public static final String POPUP_WIN_ID = "popupWinId";
	/**
	 * Static, so one engine instance serves every call and every subclass.
	 */
	protected static ZKFormEngine formEngine = new ZKFormEngine();

	public void process(Map<String, Object> actContext) {

		String moduleId = (String) actContext.get("moduleId");
		MainWin win = MainWin.getCurrent();
		CbxUiUtils.updateNavi(moduleId);
		renderWinForm(actContext, win);

		closeAllPopupWindows();
		CbxUiUtils.closeAllPopups();

	}

	protected void renderWinForm(Map<String, Object> actContext, MainWin win) {
		String moduleId = (String) actContext.get("moduleId");
		String fieldId = (String) actContext.get("fieldId");
		String gridId = (String) actContext.get("gridId");
		String view = (String) actContext.get("view");
		Object docVer = actContext.get("docVersion");
		DynamicEntity rowData = (DynamicEntity) actContext.get("rowData");

		String moduleFormId = null;
		// Grid case: the field is read first as a reference through "field.id", then as a plain
		// value if that is empty; for example, fieldId "vendor" tries "vendor.id" and then
		// "vendor".
		if (StringUtils.isNotEmpty(gridId)) {
			moduleFormId = (String) FieldValueGetter.getEntityFieldValue(
					rowData, fieldId + "." + "id");
			if (StringUtils.isEmpty(moduleFormId)) {
				moduleFormId = (String) FieldValueGetter.getEntityFieldValue(
						rowData, fieldId);
			}
		} else if (StringUtils.isNotEmpty(view)) {
			// View case: the row's raw field value is cast straight to String.
			moduleFormId = (String) rowData.get(fieldId);
		} else {
			// Form case: the id comes from the reference field of the current composer's own
			// datasource.
			GenericComposer composer = (GenericComposer) actContext
					.get("$composer");
			DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
			moduleFormId = (String) FieldValueGetter.getEntityFieldValue(
					datasource, fieldId + "." + "id");
		}

		// The version defaults to 1 when absent. An Integer is used as is, and any other value is
		// parsed as a String, so "3" gives 3.
		Integer entityVersion = docVer == null ? 1 : docVer instanceof Integer ? (Integer) docVer
				: Integer.parseInt((String) actContext.get("docVersion"));
		Map<String, Object> arg = new HashMap<String, Object>();
		DynamicEntity doc = null;

		try {
			doc = loadDoc(moduleId, moduleFormId, entityVersion);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		if (doc != null) {
			// The form version follows the loaded document's entity version, not the requested
			// one, and falls back to "1" when it has none.
			final String formVersion = doc.getEntityVersion() == null ? "1"
					: String.valueOf(doc.getEntityVersion());
			arg.put("doc", doc);
			arg.put("module", moduleId);

			FormDef formDef = formEngine.loadFormConf(moduleId, formVersion,
					doc);
			arg.put("formConf", formDef);

			win.renderForm(Executions.createComponentsDirectly(
					formEngine.transform(moduleId, formVersion, formDef), "zul",
					null, arg));
			// The recent pane records the requested version, while the bookmark below records the
			// form version.
			win.getRecentPane().add(moduleId, moduleFormId, entityVersion,
					doc.getReference());
			// create bookmark
			Map<String, Object> context = new HashMap<String, Object>();
			context.put("moduleId", moduleId);
			context.put("docId", moduleFormId);
			context.put("docVersion", formVersion);
			// The bookmark is registered under OpenDocAction's simple name, not this class's name.
			BookmarkHandler.getInstance().setBookmark(
					OpenDocAction.class.getSimpleName(), context);
		}
	}

	protected static DynamicEntity loadDoc(String moduleId, String docId,
			Integer docVersion) throws ActionException {
		LoadDoc loadDoc = new LoadDoc(docId, docVersion, moduleId);
		ActionDispatcher.execute(loadDoc);
		Map<String, Object> resultMap = loadDoc.getResultMap();
		DynamicEntity doc = (DynamicEntity) (resultMap.get("docEntity"));
		return doc;
	}

	@Override
	protected boolean needCheckDocModify() {
		return true;
	}
}
