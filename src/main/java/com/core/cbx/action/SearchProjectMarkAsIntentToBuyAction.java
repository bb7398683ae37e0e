package com.core.cbx.action;

import com.core.cbx.action.actionContext.ProjectMarkAsIntentToBuy;
import com.core.cbx.action.actionContext.SearchProjectMarkAsIntentToBuy;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Project Mark As Intent To Buy commands on a search result set..
 */
public class SearchProjectMarkAsIntentToBuyAction extends BatchAction<SearchProjectMarkAsIntentToBuy, ProjectMarkAsIntentToBuy> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected ProjectMarkAsIntentToBuy buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate ProjectMarkAsIntentToBuy context, so no
        // state is shared.
        return new ProjectMarkAsIntentToBuy(doc);
    }
}
