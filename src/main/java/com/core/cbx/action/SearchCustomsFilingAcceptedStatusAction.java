package com.core.cbx.action;

import com.core.cbx.action.actionContext.CustomsFilingAcceptedStatus;
import com.core.cbx.action.actionContext.SearchCustomsFilingAcceptedStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Customs Filing Accepted Status commands on a search result set..
 */
public class SearchCustomsFilingAcceptedStatusAction
        extends BatchAction<SearchCustomsFilingAcceptedStatus, CustomsFilingAcceptedStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected CustomsFilingAcceptedStatus buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate CustomsFilingAcceptedStatus context, so no
        // state is shared.
        return new CustomsFilingAcceptedStatus(doc);
    }
}
