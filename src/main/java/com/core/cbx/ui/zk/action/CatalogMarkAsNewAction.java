/*
 * Marks a catalog as new through the BaseSaveDocAction save flow, using a CatalogMarkAsNew context
 * over the form datasource and one fixed prompt key.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.CatalogMarkAsNew;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class CatalogMarkAsNewAction extends BaseSaveDocAction<CatalogMarkAsNew> {

    @Override
    protected CatalogMarkAsNew buildContext(DynamicEntity datasource) {
        return new CatalogMarkAsNew(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        return "lbl.catalog.popup.message.markAsNew";
    }

}
