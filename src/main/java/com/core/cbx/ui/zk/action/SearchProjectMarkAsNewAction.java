/*
 * Supplies AbstractBatchAction with a SearchProjectMarkAsNew context over the view id and the
 * selected entities, and with the batchProjectMarkAsNewStatus keys for the success and failure
 * messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchProjectMarkAsNew;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchProjectMarkAsNewAction extends AbstractBatchAction<SearchProjectMarkAsNew> {
    @Override
    protected SearchProjectMarkAsNew buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchProjectMarkAsNew(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchProjectMarkAsNewStatus.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchProjectMarkAsNewStatus.successProcess";
    }
}
