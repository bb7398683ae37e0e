/*
 * Builds the SearchProjectMarkAsOrdered batch context from the view id and selected entities for
 * AbstractBatchAction, and returns the batchProjectMarkAsOrderedStatus keys for its success and
 * failure messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchProjectMarkAsOrdered;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchProjectMarkAsOrderedAction extends AbstractBatchAction<SearchProjectMarkAsOrdered> {
    @Override
    protected SearchProjectMarkAsOrdered buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchProjectMarkAsOrdered(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchProjectMarkAsOrderedStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchProjectMarkAsOrderedStatus.successProcess";
    }
}
