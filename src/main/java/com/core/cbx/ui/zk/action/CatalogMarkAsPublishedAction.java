/*
 * Marks a catalog as published through the BaseSaveDocAction save flow, using a
 * CatalogMarkAsPublished context over the form datasource and one fixed prompt key, whatever the
 * context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.CatalogMarkAsPublished;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class CatalogMarkAsPublishedAction extends BaseSaveDocAction<CatalogMarkAsPublished> {
    @Override
    protected CatalogMarkAsPublished buildContext(DynamicEntity datasource) {
        return new CatalogMarkAsPublished(datasource);
    }

    @Override
    protected String getPromptMessage(Map<String, Object> actionContext) {
        return "lbl.catalog.popup.message.markAsPublished";
    }

}
