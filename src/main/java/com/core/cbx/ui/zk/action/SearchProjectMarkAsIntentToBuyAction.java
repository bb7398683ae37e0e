/*
 * Gives AbstractBatchAction a SearchProjectMarkAsIntentToBuy context made from the view id and
 * selected entities, together with the batchProjectMarkAsIntentToBuyStatus keys used for the
 * success and failure messages of the batch.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchProjectMarkAsIntentToBuy;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchProjectMarkAsIntentToBuyAction extends AbstractBatchAction<SearchProjectMarkAsIntentToBuy> {
    @Override
    protected SearchProjectMarkAsIntentToBuy buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchProjectMarkAsIntentToBuy(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchProjectMarkAsIntentToBuyStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchProjectMarkAsIntentToBuyStatus.successProcess";
    }
}
