/*
 * Plugs the in-progress status change into AbstractBatchAction. It builds a SearchInProgressStatus
 * context from the view id and the selected entities, and it names the batchMarkAsInProgress label
 * keys for the failure and success messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchInProgressStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchInProgressStatusAction extends AbstractBatchAction<SearchInProgressStatus> {
	@Override
	protected SearchInProgressStatus buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		return new SearchInProgressStatus(viewId, selectedList);
	}
	
	@Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchMarkAsInProgress.failProcess";
    }
   
    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchMarkAsInProgress.successProcess";
    }
}
