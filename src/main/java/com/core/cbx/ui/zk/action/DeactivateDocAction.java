/*
 * Deactivates a document through a DeactivateDoc context and reloads it, choosing the message from
 * the result code.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.DeactivateDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DeactivateDocAction extends AbstractReloadDocAction<DeactivateDoc>
{

    @Override
    protected DeactivateDoc buildContext(DynamicEntity datasource)
    {
        return new DeactivateDoc(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext)
    {
        DeactivateDoc deactivateDoc = (DeactivateDoc) actionContext
                .get("actionLayerContext");
        String returnCode = (String) deactivateDoc.getResultValue("RETURN_CODE");

        // This comparison is case-sensitive, and a null code falls through to the deactivate
        // label.
        if (StringUtils.equals(returnCode, "1"))
        {
            return "lbl.message.common.failLock";
        }
        return "lbl.message.common.deactivateDoc";
    }
}
