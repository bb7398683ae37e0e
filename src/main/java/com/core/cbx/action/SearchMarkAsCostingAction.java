package com.core.cbx.action;

import com.core.cbx.action.actionContext.MarkAsCosting;
import com.core.cbx.action.actionContext.SearchMarkAsCosting;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Mark As Costing commands on a search result set..
 */
public class SearchMarkAsCostingAction extends BatchAction<SearchMarkAsCosting, MarkAsCosting> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected MarkAsCosting buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate MarkAsCosting context; none is shared.
        return new MarkAsCosting(doc);
    }
}
