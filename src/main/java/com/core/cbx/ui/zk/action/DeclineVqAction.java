/*
 * Declines the document through a DeclineVq context and reloads it.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.DeclineVq;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class DeclineVqAction extends AbstractReloadDocAction<DeclineVq>
{
    @Override
    protected DeclineVq buildContext(DynamicEntity datasource)
    {
        return new DeclineVq(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext)
    {
        // Returns the same label whatever the action result.
        return "lbl.popup.message.declinedToResponse";
    }
}
