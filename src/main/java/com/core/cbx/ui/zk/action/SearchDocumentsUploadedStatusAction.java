/*
 * Plugs a documents-uploaded status change into AbstractBatchAction. It builds a
 * SearchDocumentsUploadedStatus context from the view id and the selected entities, and it
 * supplies the label keys for the failure and success messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchDocumentsUploadedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchDocumentsUploadedStatusAction extends AbstractBatchAction<SearchDocumentsUploadedStatus> {
	@Override
	protected SearchDocumentsUploadedStatus buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		return new SearchDocumentsUploadedStatus(viewId, selectedList);
	}
	
	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchDocumentsUploadedStatus.failProcess";
	}
	
	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchDocumentsUploadedStatus.successProcess";
	}
}
