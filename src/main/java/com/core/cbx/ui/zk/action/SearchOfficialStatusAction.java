/*
 * Plugs into AbstractBatchAction with a SearchOfficialStatus context for the view id and selected
 * entities, and the batchOfficialStatus keys reported when the batch succeeds or fails.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchOfficialStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchOfficialStatusAction extends AbstractBatchAction<SearchOfficialStatus> {
    @Override
    protected SearchOfficialStatus buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchOfficialStatus(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchOfficialStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchOfficialStatus.successProcess";
    }
}
