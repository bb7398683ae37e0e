/*
 * Opens a pop-up showing a document referenced from a grid row, alongside the document of the open
 * form. It refuses while the open form has unsaved changes. Otherwise it reads the referenced id,
 * module and version from the context, loads the document through a LoadDoc dispatch, and hands
 * both documents to ItemPopupVqWin.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.ItemPopupVqWin;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.util.Map;

public class LoadDocAndCreatePopupWinAction extends AbstractUIAction {

	@Override
	public void process(Map<String, Object> actContext) {
		BaseFormComposer composerParent = (BaseFormComposer) (MainWin.getCurrent().getMainPanel().getAttribute("$c"));
		DynamicEntity itemDoc = (DynamicEntity) composerParent.getDatasource();
		if(itemDoc.isModifiedEntity()){
			// document has unsaved changes: ask the user to save first
			String title = CbxUiUtils.getLabel(getPromptTitle(actContext));
			MessageUtil.info(CbxUiUtils.getLabel("lbl.message.common.please.save.document.first"), title);
			return;
		}
		DynamicEntity rowEntity = (DynamicEntity) actContext.get("rowData");
		// fieldId names the row field holding the id of the document to load; that value must be a
		// String, or the cast below fails.
		Object vqDocId = rowEntity.get(actContext.get("fieldId"));
		DynamicEntity vqDoc = null;
		String targetId = (String)vqDocId;
		String moduleId = (String) actContext.get("moduleId");
		
		Object docVer=actContext.get("docVersion");
		// A missing version gives 1, an Integer is used as is, and a String is parsed, so "3"
		// gives 3; a non-numeric String throws NumberFormatException.
		Integer entityVersion = docVer == null ? 1 : docVer instanceof Integer ? (Integer)docVer : Integer.parseInt((String) actContext.get("docVersion"));
		
		try {
			vqDoc = loadDoc(moduleId,targetId,entityVersion);
			if(vqDoc != null) {
				// show the loaded document in a pop-up window
				new ItemPopupVqWin(actContext,itemDoc,vqDoc);
			}
		} catch (ActionException e) {
			// The handled exception is not rethrown, so a load failure ends the action without
			// opening a pop-up.
			UIExceptionHandler.getInstance().handle(e);
		}
	}

	private DynamicEntity loadDoc(String moduleCode, String docId, int entityVersion) throws ActionException {
 		LoadDoc loadDoc = new LoadDoc(docId,entityVersion,moduleCode);
		ActionDispatcher.execute(loadDoc);
	    Map<String, Object> resultMap = loadDoc.getResultMap();
	    // The loaded entity is read from the result map under docEntity; a null there makes
	    // process open nothing.
	    DynamicEntity doc = (DynamicEntity)resultMap.get("docEntity");
	    return doc;
	}
}
