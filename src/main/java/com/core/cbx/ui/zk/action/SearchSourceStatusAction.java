package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchSourceStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Batch source-status change over the selected search rows. The returned strings are label keys
 * for the failure and success messages.
 */
public class SearchSourceStatusAction extends AbstractBatchAction<SearchSourceStatus> {
    @Override
    protected SearchSourceStatus buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchSourceStatus(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchSourceStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchSourceStatus.successProcess";
    }
}
