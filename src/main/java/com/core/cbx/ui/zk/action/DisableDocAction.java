/*
 * Disables a document through a DisableDoc context and reloads it.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.DisableDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class DisableDocAction extends AbstractReloadDocAction<DisableDoc>
{

    @Override
    protected DisableDoc buildContext(DynamicEntity datasource)
    {
        return new DisableDoc(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext)
    {
        // Returns fixed text whatever the result.
        return "Disable Doc Success!";
    }
}
