/*
 * Applies the all-invoice-issued status to the selected search records as one batch. It builds a
 * SearchAllInvoiceIssuedStatus context from the view id and the selection, and it supplies the
 * label keys for the batch's success and failure messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchAllInvoiceIssuedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchAllInvoiceIssuedStatusAction extends AbstractBatchAction<SearchAllInvoiceIssuedStatus>{

    @Override
    protected SearchAllInvoiceIssuedStatus buildBatchActionContext(
            String viewId, List<DynamicEntity> selectedList) {
        return new SearchAllInvoiceIssuedStatus(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchAllInvoiceIssuedStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchAllInvoiceIssuedStatus.successProcess";
    }

}
