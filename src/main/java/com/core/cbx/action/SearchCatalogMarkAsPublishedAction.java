package com.core.cbx.action;

import com.core.cbx.action.actionContext.CatalogMarkAsPublished;
import com.core.cbx.action.actionContext.SearchCatalogMarkAsPublished;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Mark As Published commands on a search result set..
 */
public class SearchCatalogMarkAsPublishedAction
        extends BatchAction<SearchCatalogMarkAsPublished, CatalogMarkAsPublished> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected CatalogMarkAsPublished buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new CatalogMarkAsPublished context.
        return new CatalogMarkAsPublished(doc);
    }
}
