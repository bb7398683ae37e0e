package com.core.cbx.action;

import com.core.cbx.action.actionContext.OfficialStatus;
import com.core.cbx.action.actionContext.SearchOfficialStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Official Status commands on a search result set..
 */
public class SearchOfficialStatusAction extends BatchAction<SearchOfficialStatus, OfficialStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected OfficialStatus buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new OfficialStatus context.
        return new OfficialStatus(doc);
    }
}
