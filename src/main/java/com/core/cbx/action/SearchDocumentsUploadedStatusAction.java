package com.core.cbx.action;

import com.core.cbx.action.actionContext.DocumentsUploadedStatus;
import com.core.cbx.action.actionContext.SearchDocumentsUploadedStatus;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * This batch action is used to process all Documents Uploaded Status commands on a search result set..
 */
public class SearchDocumentsUploadedStatusAction
        extends BatchAction<SearchDocumentsUploadedStatus, DocumentsUploadedStatus> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected DocumentsUploadedStatus buildActionContext(final DynamicEntity doc) {
        // Each search-result document gets a separate DocumentsUploadedStatus context, so no state
        // is shared.
        return new DocumentsUploadedStatus(doc);
    }
}
