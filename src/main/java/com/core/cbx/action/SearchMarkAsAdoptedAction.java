package com.core.cbx.action;

import com.core.cbx.action.actionContext.MarkAsAdopted;
import com.core.cbx.action.actionContext.SearchMarkAsAdopted;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Mark As Adopted commands on a search result set..
 */
public class SearchMarkAsAdoptedAction extends BatchAction<SearchMarkAsAdopted, MarkAsAdopted> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected MarkAsAdopted buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate MarkAsAdopted context; none is shared.
        return new MarkAsAdopted(doc);
    }
}
