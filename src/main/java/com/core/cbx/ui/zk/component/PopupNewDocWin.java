package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.Map;

/**
 * A modal window with the form of a new document of "entityName": the context's "defaultValue"
 * fields, "docStatus" and "editingStatus" are set on it before the form is built.
 */
public class PopupNewDocWin extends PopupOpenDocWin {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	public void createWin(Map<String, Object> context) {
		NewDoc newDoc = new NewDoc((String) context.get("entityName"));
		try {
			ActionDispatcher.execute(newDoc);
		} catch (ActionException e) {
			throw UIExceptionHandler.getInstance().handle(e);
		}
		DynamicEntity doc = (DynamicEntity) newDoc.getResultValue("docEntity");
		Map<String, Object> defaults = (Map<String, Object>) context.get("defaultValue");
		if (defaults != null) {
			for (Map.Entry<String, Object> e : defaults.entrySet()) {
				doc.putValue(e.getKey(), e.getValue());
			}
		}
		for (String status : new String[] { "docStatus", "editingStatus" }) {
			if (context.get(status) != null) {
				doc.putValue(status, context.get(status));
			}
		}
		context.put("doc", doc);
		super.createWin(context);
	}

	/**
	 * The document through the action layer (arguments in this order).
	 */
	public DynamicEntity loadDoc(String docId, Integer version, String moduleCode) throws ActionException {
		return loadDoc(moduleCode, docId, version);
	}
}
