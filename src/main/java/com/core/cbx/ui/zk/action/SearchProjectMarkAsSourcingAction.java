/*
 * Builds the SearchProjectMarkAsSourcing batch context from the view id and selected entities for
 * AbstractBatchAction, and returns the batchProjectMarkAsSourcingStatus keys for its success and
 * failure messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchProjectMarkAsSourcing;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchProjectMarkAsSourcingAction extends AbstractBatchAction<SearchProjectMarkAsSourcing> {
    @Override
    protected SearchProjectMarkAsSourcing buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchProjectMarkAsSourcing(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchProjectMarkAsSourcingStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchProjectMarkAsSourcingStatus.successProcess";
    }
}
