/*
 * Closes the current doc through AbstractReloadDocAction with a Close context over the form
 * datasource; its prompt is literal English text rather than a label key.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.Close;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * Closes the current doc
 * 
 *
 */
public class CloseAction extends AbstractReloadDocAction<Close> {

    @Override
    protected Close buildContext(DynamicEntity datasource) {
        return new Close(datasource);
    }
    
    protected String getPromptMessage(Map<String, Object> actionContext) {
        return "Closed successful!";
    }

}
