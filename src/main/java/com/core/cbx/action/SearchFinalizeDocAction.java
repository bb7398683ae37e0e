package com.core.cbx.action;

import com.core.cbx.action.actionContext.FinalizeDoc;
import com.core.cbx.action.actionContext.SearchFinalizeDoc;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Finalize Doc commands on a search result set..
 */
public class SearchFinalizeDocAction extends BatchAction<SearchFinalizeDoc, FinalizeDoc> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected FinalizeDoc buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate FinalizeDoc context; none is shared.
        return new FinalizeDoc(doc);
    }
}
