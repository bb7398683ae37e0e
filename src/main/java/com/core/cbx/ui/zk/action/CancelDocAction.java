/*
 * Cancels the current doc through the reload flow of AbstractReloadDocAction, always asking for
 * confirmation first with the cancel-doc title and content keys.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.CancelDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Cancel doc with doc lock
 *
 */
public class CancelDocAction extends AbstractReloadDocAction<CancelDoc> {

    @Override
    protected CancelDoc buildContext(DynamicEntity datasource) {
        return new CancelDoc(datasource);
    }
    
    protected String getPromptMessage(Map<String, Object> actionContext) {
        CancelDoc cancelDoc = ((CancelDoc)actionContext.get("actionLayerContext"));
        // Reads RETURN_CODE from the CancelDoc context stored under actionLayerContext. The value
        // "1" selects the lock-failure message; any other value, or null, selects the cancel-done
        // message.
        String returnCode = (String)cancelDoc.getResultValue("RETURN_CODE");
        if (StringUtils.equals(returnCode, "1")) {
            return "lbl.message.common.failLock";
        }
        return "lbl.message.common.cancelDoc";
    }
    
    protected String getConfirmMessageTitle() {
        return "lbl.message.common.cancelDoc.confirmTitle";
    }
    
    @Override
    protected String getConfirmMessageContent() {
        return "lbl.message.common.cancelDoc.confirmContent";
    }
    
    @Override
    protected boolean needConfirm() {
        return true;
    }
    
}
