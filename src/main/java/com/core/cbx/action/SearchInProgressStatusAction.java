package com.core.cbx.action;

import com.core.cbx.action.actionContext.InProgressStatus;
import com.core.cbx.action.actionContext.SearchInProgressStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all In Progress Status commands on a search result set..
 */
public class SearchInProgressStatusAction extends BatchAction<SearchInProgressStatus, InProgressStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected InProgressStatus buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new InProgressStatus context.
        return new InProgressStatus(doc);
    }
}
