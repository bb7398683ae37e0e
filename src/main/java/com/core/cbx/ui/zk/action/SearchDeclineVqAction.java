/*
 * Plugs the decline-Vq operation into AbstractBatchAction. A SearchDeclineVq context is built from
 * the view id and the selected entities, and the fail and success outcomes map to batchDeclineVq
 * label keys.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchDeclineVq;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchDeclineVqAction extends AbstractBatchAction<SearchDeclineVq> {
	@Override
	protected SearchDeclineVq buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		return new SearchDeclineVq(viewId, selectedList);
	}
	
	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchDeclineVq.failProcess";
	}
	
	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchDeclineVq.successProcess";
	}
}
