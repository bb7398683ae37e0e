/*
 * Plugs document deactivation into AbstractBatchAction. It builds a SearchDeactivateDoc context
 * from the view id and the selected entities, and it names the label keys reported when the batch
 * fails or succeeds.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchDeactivateDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchDeactivateDocAction extends AbstractBatchAction<SearchDeactivateDoc> {
	@Override
    protected SearchDeactivateDoc buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
        return new SearchDeactivateDoc(viewId, selectedList);
    }
	
	@Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchDeactivateDoc.failProcess";
    }
    
    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchDeactivateDoc.successProcess";
    }
}
