/*
 * Opens a spec document in a popup window from a search view row. The row field named by "fieldId"
 * supplies the spec id, which is loaded through the "LoadDoc" action and passed to a new window
 * under the key "doc".
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.component.PopupSearchViewSpecOpenDocWin;

import java.util.HashMap;
import java.util.Map;

public class PopupSearchViewOpenDocAction extends AbstractUIAction {
	@Override
	public void process(Map<String, Object> actContext) {
		Map<String, Object> rowEntity = new HashMap<String, Object>();
		String fieldId = (String) actContext.get("fieldId");
		DynamicEntity entity = (DynamicEntity) actContext.get("rowData");
		// the spec itself, or its id
		Object ref = entity.get(fieldId);
		// The field may hold the spec entity itself or its id as a string, and both are reduced to
		// a string id.
		String docId = ref instanceof DynamicEntity ? ((DynamicEntity) ref).getId() : (String) ref;
		// The document is always loaded at entity version 1, whatever version the row refers to.
		int entityVersion = 1;
		try {
			DynamicEntity spec = loadDoc(docId, entityVersion,
					"spec");
			// No window opens when the load returns no entity.
			if (spec != null) {
				rowEntity.put("doc", spec);
				new PopupSearchViewSpecOpenDocWin(rowEntity);
			}
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
	}

	/**
	 * Dispatches a "LoadDoc" for the given id, version and module, and returns the "docEntity"
	 * entry of the result map.
	 */
	private DynamicEntity loadDoc(String docId, int entityVersion,
			String moduleCode) throws ActionException {
		LoadDoc loadDoc = new LoadDoc(docId, entityVersion, moduleCode);
		ActionDispatcher.execute(loadDoc);
		Map<String, Object> resultMap = loadDoc.getResultMap();
		DynamicEntity doc = (DynamicEntity) resultMap.get("docEntity");
		return doc;
	}
}
