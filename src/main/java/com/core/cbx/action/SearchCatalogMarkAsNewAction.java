package com.core.cbx.action;

import com.core.cbx.action.actionContext.CatalogMarkAsNew;
import com.core.cbx.action.actionContext.SearchCatalogMarkAsNew;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Mark As New commands on a search result set..
 */
public class SearchCatalogMarkAsNewAction extends BatchAction<SearchCatalogMarkAsNew, CatalogMarkAsNew> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected CatalogMarkAsNew buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate CatalogMarkAsNew context; none is shared.
        return new CatalogMarkAsNew(doc);
    }
}
