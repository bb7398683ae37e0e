/*
 * Marks the selected catalog records as new in one batch. It builds a SearchCatalogMarkAsNew
 * context from the view id and the selection, and it sets the success and failure label keys.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchCatalogMarkAsNew;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchCatalogMarkAsNewAction extends AbstractBatchAction<SearchCatalogMarkAsNew> {

    @Override
    protected SearchCatalogMarkAsNew buildBatchActionContext(String viewId,
            List<DynamicEntity> selectedList) {
        return new SearchCatalogMarkAsNew(viewId, selectedList);
    }

    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchCatalogMarkAsNew.failProcess";
    }

    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchCatalogMarkAsNew.successProcess";
    }

}
