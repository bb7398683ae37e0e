package com.core.cbx.action;

import com.core.cbx.action.actionContext.DraftStatus;
import com.core.cbx.action.actionContext.SearchDraftStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Draft Status commands on a search result set..
 */
public class SearchDraftStatusAction extends BatchAction<SearchDraftStatus, DraftStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected DraftStatus buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new DraftStatus context.
        return new DraftStatus(doc);
    }
}
