/*
 * Confirms the selected search records to buy in one batch. It builds a SearchConfirmToBuy context
 * from the view id and the selection, and it gives the label keys for success and failure.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchConfirmToBuy;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchConfirmToBuyAction extends
        AbstractBatchAction<SearchConfirmToBuy> {

    @Override
    protected SearchConfirmToBuy buildBatchActionContext(String viewId,
            List<DynamicEntity> selectedList) {
        return new SearchConfirmToBuy(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchConfirmToBuy.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchConfirmToBuy.successProcess";
    }

}
