package com.core.cbx.action;

import com.core.cbx.action.actionContext.SearchSourceStatus;
import com.core.cbx.action.actionContext.SourceStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Source Status commands on a search result set..
 */
public class SearchSourceStatusAction extends BatchAction<SearchSourceStatus, SourceStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected SourceStatus buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new SourceStatus context.
        return new SourceStatus(doc);
    }
}
