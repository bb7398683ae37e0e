/*
 * Plugs the mark-as-concept operation into AbstractBatchAction by building a SearchMarkAsConcept
 * context from the view id and the selected entities. It returns the batchMarkAsConcept label keys
 * for the fail and success messages.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SearchMarkAsConcept;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class SearchMarkAsConceptAction extends AbstractBatchAction<SearchMarkAsConcept> {
	@Override
	protected SearchMarkAsConcept buildBatchActionContext(String viewId, List<DynamicEntity> selectedList) {
		return new SearchMarkAsConcept(viewId, selectedList);
	}
	
	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchMarkAsConcept.failProcess";
	}
	
	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchMarkAsConcept.successProcess";
	}
}
