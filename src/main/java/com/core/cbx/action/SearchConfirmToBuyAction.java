package com.core.cbx.action;

import com.core.cbx.action.actionContext.ConfirmToBuy;
import com.core.cbx.action.actionContext.SearchConfirmToBuy;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Confirm To Buy commands on a search result set..
 */
public class SearchConfirmToBuyAction extends BatchAction<SearchConfirmToBuy, ConfirmToBuy> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected ConfirmToBuy buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new ConfirmToBuy context.
        return new ConfirmToBuy(doc);
    }
}
