/*
 * Fills the AbstractBatchAction hooks with a SearchRejectToBuy context for the view id and
 * selected entities, and the batchRejectToBuy keys for the success and failure messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchRejectToBuy;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchRejectToBuyAction extends AbstractBatchAction<SearchRejectToBuy> {
    @Override
    protected SearchRejectToBuy buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchRejectToBuy(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchRejectToBuy.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchRejectToBuy.successProcess";
    }
}
