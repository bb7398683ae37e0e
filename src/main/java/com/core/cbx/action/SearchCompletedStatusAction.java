package com.core.cbx.action;

import com.core.cbx.action.actionContext.CompletedStatus;
import com.core.cbx.action.actionContext.SearchCompletedStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Completed Status commands on a search result set..
 */
public class SearchCompletedStatusAction extends BatchAction<SearchCompletedStatus, CompletedStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected CompletedStatus buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate CompletedStatus context; none is shared.
        return new CompletedStatus(doc);
    }
}
