/*
 * Re-renders a cost sheet form when a reload is required. It loads the form definition for the
 * composer's module, version and current document, and transforms it to ZUL. It then builds a new
 * component tree, passing the document, module, form definition and the CostComposer's parent
 * document as arguments. If the old view is the main panel, the main window renders the new form;
 * otherwise the old view is detached and the new one is appended to the same parent.
 */
package com.core.cbx.cost.form;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.action.FormUIAction;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.form.ZKFormEngine;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;

public class AbstractCostSheetAction extends FormUIAction {
	@Override
	public void reloadForm(BaseFormComposer composer) {
		if (isFormReloadRequired()) {
			String moduleId = composer.getModule();
			String version = composer.getFormDef().getVersion();
			ZKFormEngine formEngine = new ZKFormEngine();
			Map<String, Object> arg = new HashMap<String, Object>();
			arg.put("doc", composer.getDatasource());
			arg.put("module", moduleId);
			FormDef formConf = formEngine.loadFormConf(moduleId, version,
					(DynamicEntity) composer.getDatasource());
			arg.put("formConf", formConf);
			// The composer is cast to CostComposer, so passing any other composer type raises a
			// ClassCastException.
			arg.put("parentDoc", ((CostComposer)composer).getParentDoc());
			Component view = composer.getView();
			// The parent is read before detach, because a detached view no longer has a parent to
			// append the new form to.
			Component parent = view.getParent();
			
			Component child = Executions.createComponentsDirectly(
					formEngine.transform(composer.getModule(), composer
							.getFormDef().getVersion(), formConf), "zul", null,
					arg);
			if(MainWin.getCurrent().getMainPanel().equals(view)){
				MainWin.getCurrent().renderForm(child);
			} else {
				view.detach();
				parent.appendChild(child);
			}
		}
	}
}
