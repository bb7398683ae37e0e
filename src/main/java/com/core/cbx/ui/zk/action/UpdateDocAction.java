/*
 * Dispatches an UpdateDoc for the form's current document and reloads the form's bindings from it.
 * It reports to FormUIAction that no form reload is required.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.UpdateDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.GenericComposer;

import java.util.Map;

public class UpdateDocAction extends FormUIAction {

    @Override
    public void process(Map<String, Object> actionContext) throws ActionException {
        GenericComposer formComposer = (GenericComposer) actionContext.get("$composer");
        DynamicEntity dataSource = (DynamicEntity) formComposer.getDatasource();

        UpdateDoc updateDoc = new UpdateDoc(dataSource);
        ActionDispatcher.execute(updateDoc);
        // loadAll copies the document back into the components, so values changed by the update
        // show without reloading the form.
        formComposer.getBinder().loadAll();
    }

    @Override
    protected boolean isFormReloadRequired() {
        return false;
    }

}
