/*
 * Activates the records selected in a search view as one batch. It builds a SearchActivateDoc
 * context from the view id and the selected records, and it sets the label keys for the batch's
 * success and failure messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchActivateDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchActivateDocAction extends
        AbstractBatchAction<SearchActivateDoc> {

    @Override
    protected SearchActivateDoc buildBatchActionContext(String viewId,
            List<DynamicEntity> selectedList) {
        return new SearchActivateDoc(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchActivateDoc.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchActivateDoc.successProcess";
    }

}
