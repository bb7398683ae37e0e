/*
 * Rejects an external access request. process dispatches ProcessExternalAccessRequest with the
 * "reject" operation on the form's datasource. getPromptMessage supplies the localised rejected
 * label for the prompt.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.ProcessExternalAccessRequest;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class RejectExternalAccessAction extends FormUIAction {

    private static final String LBL_KEY_REJECT = "lbl.externalAccessRequest.rejected";

    @Override
    public void process(Map<String, Object> actContext) throws ActionException {
	BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
	DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
	// The context class takes the operation as a string; here it is always "reject".
	ProcessExternalAccessRequest process = new ProcessExternalAccessRequest("reject", datasource);
	ActionDispatcher.execute(process);
    }

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		return CbxUiUtils.getLabel(LBL_KEY_REJECT);
	}

}
