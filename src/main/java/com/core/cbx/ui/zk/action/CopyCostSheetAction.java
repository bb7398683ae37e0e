/*
 * Copies a cost sheet document and reloads its form in place. reloadForm rebuilds the form from
 * the composer's module, form version and datasource, and adds the cost composer's parent document
 * to the arguments. The new form is then either rendered in the main panel or swapped in under the
 * old view's parent.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.cost.form.CostComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.schema.FormDef;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.form.ZKFormEngine;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;

public class CopyCostSheetAction extends CopyDocAction {
    @Override
    public void reloadForm(BaseFormComposer composer) {
        if (isFormReloadRequired()) {
            String moduleId = composer.getModule();
            String version = composer.getFormDef().getVersion();
            ZKFormEngine formEngine = new ZKFormEngine();
            Map<String, Object> arg = new HashMap<String, Object>();
            arg.put("doc", composer.getDatasource());
            arg.put("module", moduleId);
            FormDef formConf = formEngine.loadFormConf(moduleId, version, (DynamicEntity) composer.getDatasource());
            arg.put("formConf", formConf);
            // The composer must be a CostComposer; its parent document is passed to the new form
            // as "parentDoc".
            arg.put("parentDoc", ((CostComposer)composer).getParentDoc());
            Component view = composer.getView();
            // The parent is captured before the detach below, because detaching clears the view's
            // parent.
            Component parent = view.getParent();

            Component child = Executions.createComponentsDirectly(formEngine.transform(
                    composer.getModule(), composer.getFormDef().getVersion(), formConf), "zul", null, arg);
            // When the view is the main panel, the main window renders the new form; otherwise the
            // old view is detached and the new one is appended to the same parent.
            if (MainWin.getCurrent().getMainPanel().equals(view)) {
                MainWin.getCurrent().renderForm(child);
            } else {
                view.detach();
                parent.appendChild(child);
            }
        }
    }
}
