package com.core.cbx.ui.zk.component;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.LoadDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.form.ZKFormEngine;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Button;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Window;

/**
 * A modal window over the main window showing a document form: its first child is the form's
 * root (attribute "$c" is its composer), then the buttons.
 */
public class PopupOpenDocWin extends Window {

	private static final long serialVersionUID = 1L;

	/**
	 * Builds and shows the window. Context: "id", "moduleId", "doc" (a document that is not loaded
	 * in full is loaded first), "version" (the form version; else the document's entity version),
	 * "params" (more arguments of the form) and "buttons" (label to Button).
	 */
	@SuppressWarnings("unchecked")
	public void createWin(Map<String, Object> context) {
		String moduleId = (String) context.get("moduleId");
		setId((String) context.get("id"));
		setTitle(CbxUiUtils.getLabel("lbl." + moduleId));
		setClosable(true);
		setSizable(true);
		setBorder("normal");
		setWidth("90%");
		setHeight("90%");
		setContentStyle("overflow:auto");
		DynamicEntity doc = (DynamicEntity) context.get("doc");
		if (doc != null && !doc.isFullEntity() && doc.getId() != null) {
			try {
				doc = loadDoc(moduleId, doc.getId(), doc.getEntityVersion());
			} catch (ActionException e) {
				throw UIExceptionHandler.getInstance().handle(e);
			}
		}
		String version = ObjectUtils.toString(context.get("version"), null);
		if (version == null) {
			version = doc == null || doc.getEntityVersion() == null ? "1" : String.valueOf(doc.getEntityVersion());
		}
		Map<String, Object> arg = new HashMap<String, Object>();
		if (context.get("params") instanceof Map) {
			arg.putAll((Map<String, Object>) context.get("params"));
		}
		arg.put("doc", doc);
		arg.put("module", moduleId);
		ZKFormEngine formEngine = new ZKFormEngine();
		FormDef formDef = formEngine.loadFormConf(moduleId, version, doc);
		arg.put("formConf", formDef);
		setParent(MainWin.getCurrent());
		Executions.createComponentsDirectly(formEngine.transform(moduleId, version, formDef), "zul", this, arg);
		Map<String, Button> buttons = (Map<String, Button>) context.get("buttons");
		if (buttons != null && !buttons.isEmpty()) {
			Hlayout bar = new Hlayout();
			bar.setSclass("cbx-popup-buttons");
			// as wide as its buttons, so that the form above keeps the window's width
			bar.setHflex("min");
			for (Map.Entry<String, Button> e : buttons.entrySet()) {
				e.getValue().setLabel(CbxUiUtils.getLabel(e.getKey()));
				bar.appendChild(e.getValue());
			}
			appendChild(bar);
		}
		doModal();
	}

	/**
	 * The document through the action layer.
	 */
	public DynamicEntity loadDoc(String moduleId, String docId, Integer version) throws ActionException {
		LoadDoc loadDoc = new LoadDoc(docId, version, moduleId);
		ActionDispatcher.execute(loadDoc);
		return (DynamicEntity) loadDoc.getResultValue("docEntity");
	}
}
