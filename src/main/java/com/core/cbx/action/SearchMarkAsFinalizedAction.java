package com.core.cbx.action;

import com.core.cbx.action.actionContext.MarkAsFinalized;
import com.core.cbx.action.actionContext.SearchMarkAsFinalized;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Mark As Finalized commands on a search result set..
 */
public class SearchMarkAsFinalizedAction extends BatchAction<SearchMarkAsFinalized, MarkAsFinalized> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected MarkAsFinalized buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new MarkAsFinalized context.
        return new MarkAsFinalized(doc);
    }
}
