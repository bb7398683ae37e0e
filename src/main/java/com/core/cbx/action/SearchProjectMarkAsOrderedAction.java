package com.core.cbx.action;

import com.core.cbx.action.actionContext.ProjectMarkAsOrdered;
import com.core.cbx.action.actionContext.SearchProjectMarkAsOrdered;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Project Mark As Ordered commands on a search result set..
 */
public class SearchProjectMarkAsOrderedAction extends BatchAction<SearchProjectMarkAsOrdered, ProjectMarkAsOrdered> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected ProjectMarkAsOrdered buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate ProjectMarkAsOrdered context, so no state is
        // shared.
        return new ProjectMarkAsOrdered(doc);
    }
}
