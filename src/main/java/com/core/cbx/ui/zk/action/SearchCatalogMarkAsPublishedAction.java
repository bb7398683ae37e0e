/*
 * Marks the selected catalog records as published in one batch. It builds a
 * SearchCatalogMarkAsPublished context from the view id and the selected list, and it gives the
 * label keys for success and failure.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchCatalogMarkAsPublished;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchCatalogMarkAsPublishedAction extends AbstractBatchAction<SearchCatalogMarkAsPublished> {

    @Override
    protected SearchCatalogMarkAsPublished buildBatchActionContext(String viewId,
            List<DynamicEntity> selectedList) {
        return new SearchCatalogMarkAsPublished(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchCatalogMarkAsPublished.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchCatalogMarkAsPublished.successProcess";
    }

}
