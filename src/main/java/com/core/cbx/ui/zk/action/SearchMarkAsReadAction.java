/*
 * Runs a SearchCancelDoc batch context over the view id and selected entities, and supplies
 * batchCancelDoc keys for the success and failure messages and for the title and body of a
 * confirmation dialog.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchCancelDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchMarkAsReadAction extends AbstractBatchAction<SearchCancelDoc> {

	@Override
	protected SearchCancelDoc buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		return new SearchCancelDoc(viewId, selectedList);
	}

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchCancelDoc.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchCancelDoc.successProcess";
	}

	@Override
	protected String getConfirmMessageTitle() {
		return "lbl.message.common.batchCancelDoc.confirmTitle";
	}

	@Override
	protected String getConfirmMessageContent() {
		return "lbl.message.common.batchCancelDoc.confirmContent";
	}

	@Override
	protected boolean needConfirm() {
		return true;
	}

}
