package com.core.cbx.action;

import com.core.cbx.action.actionContext.AllInvoiceIssuedStatus;
import com.core.cbx.action.actionContext.SearchAllInvoiceIssuedStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Invoice Issued Status commands on a search result set..
 */
public class SearchAllInvoiceIssuedStatusAction
        extends BatchAction<SearchAllInvoiceIssuedStatus, AllInvoiceIssuedStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected AllInvoiceIssuedStatus buildActionContext(final DynamicEntity doc) {
        // Wraps a single search-result document in its own new AllInvoiceIssuedStatus context.
        return new AllInvoiceIssuedStatus(doc);
    }
}
