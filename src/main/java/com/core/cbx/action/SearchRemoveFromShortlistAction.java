package com.core.cbx.action;

import com.core.cbx.action.actionContext.SearchRemoveFromShortlist;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.vq.action.RemoveFromShortlist;

/**
 * This batch action is used to process all Remove From Shortlist commands on a search result set..
 */
public class SearchRemoveFromShortlistAction extends BatchAction<SearchRemoveFromShortlist, RemoveFromShortlist> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected RemoveFromShortlist buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate RemoveFromShortlist context; none is shared.
        return new RemoveFromShortlist(doc);
    }
}
