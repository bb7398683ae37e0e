/*
 * Plugs document finalizing into AbstractBatchAction. A SearchFinalizeDoc context is built from
 * the view id and the selected entities, and the fail and success outcomes map to batchFinalizeDoc
 * label keys.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchFinalizeDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchFinalizeDocAction extends AbstractBatchAction<SearchFinalizeDoc> {
    @Override
    protected SearchFinalizeDoc buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchFinalizeDoc(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchFinalizeDoc.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchFinalizeDoc.successProcess";
    }
}
