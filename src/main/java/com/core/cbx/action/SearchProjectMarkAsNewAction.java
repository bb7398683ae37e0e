package com.core.cbx.action;

import com.core.cbx.action.actionContext.ProjectMarkAsNew;
import com.core.cbx.action.actionContext.SearchProjectMarkAsNew;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Project Mark As New commands on a search result set..
 */
public class SearchProjectMarkAsNewAction extends BatchAction<SearchProjectMarkAsNew, ProjectMarkAsNew> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected ProjectMarkAsNew buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new ProjectMarkAsNew context.
        return new ProjectMarkAsNew(doc);
    }
}
