package com.core.cbx.action;

import com.core.cbx.action.actionContext.DeclineVq;
import com.core.cbx.action.actionContext.SearchDeclineVq;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Decline VQ commands on a search result set..
 */
public class SearchDeclineVqAction extends BatchAction<SearchDeclineVq, DeclineVq> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected DeclineVq buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own DeclineVq context.
        return new DeclineVq(doc);
    }
}
