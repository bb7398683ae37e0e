/*
 * Supplies AbstractBatchAction with a SearchMarkShortListed context built from the view id and the
 * selected entities, plus the batchMarkShortListed keys for the success and failure messages of
 * the batch run.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchMarkShortListed;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchMarkShortListedAction extends AbstractBatchAction<SearchMarkShortListed> {
    @Override
    protected SearchMarkShortListed buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchMarkShortListed(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchMarkShortListed.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchMarkShortListed.successProcess";
    }
}
