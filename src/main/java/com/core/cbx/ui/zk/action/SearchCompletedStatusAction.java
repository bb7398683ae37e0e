/*
 * Sets the completed status on the selected search records in one batch. It builds a
 * SearchCompletedStatus context from the view id and the selection, and it sets the success and
 * failure label keys.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchCompletedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchCompletedStatusAction extends
        AbstractBatchAction<SearchCompletedStatus> {

    @Override
    protected SearchCompletedStatus buildBatchActionContext(String viewId,
            List<DynamicEntity> selectedList) {
        return new SearchCompletedStatus(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchCompletedStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchCompletedStatus.successProcess";
    }

}
