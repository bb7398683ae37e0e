/*
 * Saves the document through a SpecMarkAsDefault context built from the datasource.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.spec.action.actionContext.SpecMarkAsDefault;

import java.util.Map;

/**
 * The Class SpecMarkAsDefaultAction.
 */
public class SpecMarkAsDefaultAction extends BaseSaveDocAction<SpecMarkAsDefault> {
    @Override
    protected SpecMarkAsDefault buildContext(DynamicEntity datasource) {
        return new SpecMarkAsDefault(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        // The same key is returned whatever the action result, since the context map is not read.
        return "lbl.message.common.markDefault";
    }
}
