/*
 * Plugs the draft status change into AbstractBatchAction by building a SearchDraftStatus context
 * from the view id and the selected entities. The message label keys it returns are the
 * batchMarkAsDraft ones.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchDraftStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchDraftStatusAction extends AbstractBatchAction<SearchDraftStatus> {
	@Override
	protected SearchDraftStatus buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		return new SearchDraftStatus(viewId, selectedList);
	}
	
	@Override
    protected String getFailBatchMessage() {
		return "lbl.message.common.batchMarkAsDraft.failProcess";
    }
    
    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchMarkAsDraft.successProcess";
    }
}
