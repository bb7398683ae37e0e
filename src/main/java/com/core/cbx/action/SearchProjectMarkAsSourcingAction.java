package com.core.cbx.action;

import com.core.cbx.action.actionContext.ProjectMarkAsSourcing;
import com.core.cbx.action.actionContext.SearchProjectMarkAsSourcing;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Project Mark As Sourcing commands on a search result set..
 */
public class SearchProjectMarkAsSourcingAction extends BatchAction<SearchProjectMarkAsSourcing, ProjectMarkAsSourcing> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected ProjectMarkAsSourcing buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new ProjectMarkAsSourcing context.
        return new ProjectMarkAsSourcing(doc);
    }
}
