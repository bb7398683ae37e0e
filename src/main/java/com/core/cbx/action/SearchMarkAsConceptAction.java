package com.core.cbx.action;

import com.core.cbx.action.actionContext.MarkAsConcept;
import com.core.cbx.action.actionContext.SearchMarkAsConcept;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Mark As Concept commands on a search result set..
 */
public class SearchMarkAsConceptAction extends BatchAction<SearchMarkAsConcept, MarkAsConcept> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected MarkAsConcept buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new MarkAsConcept context.
        return new MarkAsConcept(doc);
    }
}
