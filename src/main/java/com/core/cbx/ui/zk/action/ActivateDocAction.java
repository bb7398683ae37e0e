/*
 * Activates the datasource document through an ActivateDoc context and turns its RETURN_CODE into
 * a message label key.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ActivateDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ActivateDocAction extends AbstractReloadDocAction<ActivateDoc> {

    @Override
    protected ActivateDoc buildContext(DynamicEntity datasource) {
        return new ActivateDoc(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        ActivateDoc activateDoc = (ActivateDoc) actionContext.get("actionLayerContext");
        String returnCode = (String) activateDoc.getResultValue("RETURN_CODE");
        // The null-safe equals sends a missing RETURN_CODE, or any value other than "1", to the
        // activation success key.
        if (org.apache.commons.lang.StringUtils.equals(returnCode, "1")) {
            return "lbl.message.common.failLock";
        }
        return "lbl.message.common.activateDoc";
    }
}
