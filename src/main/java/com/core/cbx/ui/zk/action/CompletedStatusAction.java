/*
 * Saves a document through a CompletedStatus context and picks the prompt label from the return
 * code that the save produced.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.CompletedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CompletedStatusAction extends BaseSaveDocAction<CompletedStatus>{

    @Override
    protected CompletedStatus buildContext(DynamicEntity datasource) {
        return new CompletedStatus(datasource);
    }
    @Override
    protected String getPromptMessage(Map<String, Object> actionContext){
        // The saved action-layer context is read back from the action context under
        // "actionLayerContext".
        CompletedStatus statusDoc = (CompletedStatus)actionContext.get("actionLayerContext");
        String returnCode= (String) statusDoc.getResultValue("RETURN_CODE");
        // A return code of "1" in any case maps to the lock-failure label; any other value, null
        // included, gives the change-completed label.
        if(StringUtils.equalsIgnoreCase(returnCode, "1")){
             return "lbl.message.common.failLock";
        }else{
            return "lbl.message.common.changeCompleted";
        }
    }
}
