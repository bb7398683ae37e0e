/*
 * Fills the AbstractBatchAction hooks with a SearchQuoted context wrapping the view id and
 * selected entities, and the batchQuoted keys for the success and failure messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchQuoted;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchQuotedAction extends AbstractBatchAction<SearchQuoted> {
    @Override
    protected SearchQuoted buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchQuoted(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchQuoted.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchQuoted.successProcess";
    }
}
