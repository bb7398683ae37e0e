package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.form.ZKFormEngine;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;

/**
 * A UI action on the open document form ("$composer" is its BaseFormComposer). After process the
 * form is built again from the composer's (possibly new) datasource, unless isFormReloadRequired
 * says otherwise or the action has built it again already.
 */
public abstract class FormUIAction extends AbstractUIAction {

	@Override
	void afterProcess(Map<String, Object> actionContext) {
		Object composer = actionContext.get("$composer");
		// A form that the action has built again itself is no longer on the page.
		if (isFormReloadRequired() && composer instanceof BaseFormComposer
				&& ((BaseFormComposer) composer).getView().getPage() != null) {
			reloadForm((BaseFormComposer) composer);
		}
	}

	protected boolean isFormReloadRequired() {
		return true;
	}

	/**
	 * Builds the form again for the composer's datasource: in the main panel when the form is
	 * there, otherwise in place of the old form under the same parent.
	 */
	public void reloadForm(BaseFormComposer composer) {
		String moduleId = composer.getModule();
		DynamicEntity doc = (DynamicEntity) composer.getDatasource();
		FormDef oldDef = composer.getFormDef();
		String version = oldDef == null ? "1" : oldDef.getVersion();
		ZKFormEngine formEngine = new ZKFormEngine();
		FormDef formConf = formEngine.loadFormConf(moduleId, version, doc);
		Map<String, Object> arg = new HashMap<String, Object>();
		arg.put("doc", doc);
		arg.put("module", moduleId);
		arg.put("formConf", formConf);
		Component view = composer.getView();
		Component parent = view.getParent();
		Component form = Executions.createComponentsDirectly(formEngine.transform(moduleId, version, formConf), "zul",
				null, arg);
		MainWin win = MainWin.getCurrent();
		if (win != null && view == win.getMainPanel()) {
			win.renderForm(form);
		} else {
			Component next = view.getNextSibling();
			view.detach();
			parent.insertBefore(form, next);
		}
	}
}
