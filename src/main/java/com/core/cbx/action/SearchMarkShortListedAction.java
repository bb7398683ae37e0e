package com.core.cbx.action;

import com.core.cbx.action.actionContext.MarkShortListed;
import com.core.cbx.action.actionContext.SearchMarkShortListed;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Mark Short Listed commands on a search result set..
 */
public class SearchMarkShortListedAction extends BatchAction<SearchMarkShortListed, MarkShortListed> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected MarkShortListed buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate MarkShortListed context; none is shared.
        return new MarkShortListed(doc);
    }
}
