/*
 * Save-doc action that builds an InProgressStatus context from the document and picks its prompt
 * label from the action's RETURN_CODE result.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.InProgressStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @ClassName: InProgressStatusAction
 * @Description: To mark or unmark on the working status for the doc
 * 
 */
public class InProgressStatusAction extends BaseSaveDocAction<InProgressStatus> {

    @Override
    protected InProgressStatus buildContext(DynamicEntity datasource) {
        return new InProgressStatus(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        InProgressStatus inProgressStatusDoc = (InProgressStatus) actionContext
                .get("actionLayerContext");
        String returnCode = (String) inProgressStatusDoc
                .getResultValue("RETURN_CODE");
        // Only a return code of "1" selects the lock failure label; any other value, including
        // null, gives the change-in-progress label.
        if (StringUtils.equalsIgnoreCase(returnCode, "1")) {
            return "lbl.message.common.failLock";
        } else {
            return "lbl.message.common.changeInProgress";
        }
    }

}
