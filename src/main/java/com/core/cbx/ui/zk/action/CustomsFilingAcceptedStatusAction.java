/*
 * Saves a document through the customs-filing-accepted context and chooses the message to show
 * from that context's result.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.CustomsFilingAcceptedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CustomsFilingAcceptedStatusAction extends
        BaseSaveDocAction<CustomsFilingAcceptedStatus>
{

    @Override
    protected CustomsFilingAcceptedStatus buildContext(DynamicEntity datasource)
    {
        return new CustomsFilingAcceptedStatus(datasource);
    }

    /**
     * Reads the context stored under actionLayerContext. A RETURN_CODE of "1", compared ignoring
     * case, gives the lock-failure label. Any other value, including null, gives the accepted
     * label.
     */
    @Override
    protected String getPromptMessage(Map<String, Object> actionContext)
    {
        CustomsFilingAcceptedStatus customsFilingAcceptedStatus = (CustomsFilingAcceptedStatus) actionContext
                .get("actionLayerContext");
        String returnCode = (String) customsFilingAcceptedStatus
                .getResultValue("RETURN_CODE");
        if (StringUtils.equalsIgnoreCase(returnCode, "1"))
        {
            return "lbl.message.common.failLock";
        }
        return "lbl.message.common.customsFilingAccepted";
    }

}
