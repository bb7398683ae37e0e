/*
 * Fills the three AbstractBatchAction hooks for the finalize batch: a SearchMarkAsFinalized
 * context wrapping the view id and selected entities, and the batchMarkAsFinalized keys for the
 * success and failure messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchMarkAsFinalized;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchMarkAsFinalizedAction extends AbstractBatchAction<SearchMarkAsFinalized> {
    @Override
    protected SearchMarkAsFinalized buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchMarkAsFinalized(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchMarkAsFinalized.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchMarkAsFinalized.successProcess";
    }
}
