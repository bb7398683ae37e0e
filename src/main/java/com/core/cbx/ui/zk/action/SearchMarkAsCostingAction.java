/*
 * Builds a SearchMarkAsCosting batch context from the search view id and the selected entities,
 * and supplies the message keys for a successful and a failed batch; these three overrides are all
 * this AbstractBatchAction subclass adds.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchMarkAsCosting;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchMarkAsCostingAction extends AbstractBatchAction<SearchMarkAsCosting> {
    @Override
    protected SearchMarkAsCosting buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchMarkAsCosting(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchMarkAsCosting.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchMarkAsCosting.successProcess";
    }
}
