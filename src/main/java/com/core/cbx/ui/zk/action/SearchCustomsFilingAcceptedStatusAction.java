/*
 * Plugs a customs-filing-accepted status change into AbstractBatchAction. For the selected records
 * it builds a SearchCustomsFilingAcceptedStatus context from the view id and the selected
 * entities, and it supplies the label keys for the failure and success messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchCustomsFilingAcceptedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchCustomsFilingAcceptedStatusAction extends AbstractBatchAction<SearchCustomsFilingAcceptedStatus> {
	
	@Override
	protected SearchCustomsFilingAcceptedStatus buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		return new SearchCustomsFilingAcceptedStatus(viewId, selectedList);
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchCustomsFilingAcceptedStatus.failProcess";
	}
	
	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchCustomsFilingAcceptedStatus.successProcess";
	}
	
}
