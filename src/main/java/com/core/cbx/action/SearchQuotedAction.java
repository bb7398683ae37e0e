package com.core.cbx.action;

import com.core.cbx.action.actionContext.SearchQuoted;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.vq.action.Quoted;

/**
 * This batch action is used to process all Quoted commands on a search result set..
 */
public class SearchQuotedAction extends BatchAction<SearchQuoted, Quoted> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected Quoted buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate Quoted context; none is shared.
        return new Quoted(doc);
    }
}
