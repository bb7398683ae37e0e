package com.core.cbx.action;

import com.core.cbx.action.actionContext.SearchRejectToBuy;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.vq.action.RejectToBuy;

/**
 * This batch action is used to process all Reject To Buy commands on a search result set..
 */
public class SearchRejectToBuyAction extends BatchAction<SearchRejectToBuy, RejectToBuy> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected RejectToBuy buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new RejectToBuy context.
        return new RejectToBuy(doc);
    }
}
