/*
 * Approves an external access request shown in a form by dispatching a
 * ProcessExternalAccessRequest with the operation "approve" for the form's datasource. The prompt
 * message is the approved label.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ProcessExternalAccessRequest;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class ApproveExternalAccessAction extends FormUIAction {

    private static final String LBL_KEY_APPROVED = "lbl.externalAccessRequest.approved";

    @Override
    public void process(Map<String, Object> actContext) throws ActionException {
        BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");

        DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
        DynamicEntity selectedDomain = (DynamicEntity) datasource.get("selectedDomain");

        ProcessExternalAccessRequest process;
        // When the datasource holds a "selectedDomain" entity, it is passed as a third argument;
        // otherwise the two-argument form is used.
        if (selectedDomain != null) {
            process = new ProcessExternalAccessRequest("approve", datasource, selectedDomain);
        } else {
            process = new ProcessExternalAccessRequest("approve", datasource);
        }

        // An ActionException from dispatch is not caught here and propagates from process.
        ActionDispatcher.execute(process);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        return CbxUiUtils.getLabel(LBL_KEY_APPROVED);
    }
}
