/*
 * Plugs the mark-as-adopted operation into AbstractBatchAction. A SearchMarkAsAdopted context is
 * built from the view id and the selected entities, and the fail and success outcomes map to
 * batchMarkAsAdopted label keys.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchMarkAsAdopted;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchMarkAsAdoptedAction extends AbstractBatchAction<SearchMarkAsAdopted> {
	@Override
	protected SearchMarkAsAdopted buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		return new SearchMarkAsAdopted(viewId, selectedList);
	}
	
    @Override
    protected String getFailBatchMessage() {
        return "lbl.message.common.batchMarkAsAdopted.failProcess";
    }
    
    @Override
    protected String getSuccessBatchMessage() {
        return "lbl.message.common.batchMarkAsAdopted.successProcess";
    }
}
