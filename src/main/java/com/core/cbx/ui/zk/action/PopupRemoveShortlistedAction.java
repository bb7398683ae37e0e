/*
 * VQ popup batch action that removes shortlisted records. It returns its own success and failure
 * message keys and builds a PopupRemoveShortlisted context from the view id, the selected records
 * and the current entity.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.PopupRemoveShortlisted;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class PopupRemoveShortlistedAction extends
		AbstractVQPopupBatchAction<PopupRemoveShortlisted> {

	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchPopupRemoveShortlisted.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchPopupRemoveShortlisted.successProcess";
	}

	@Override
	protected PopupRemoveShortlisted buildBatchActionContext(String viewId,
			List<DynamicEntity> selectedList, DynamicEntity entity) {
		return new PopupRemoveShortlisted(viewId, selectedList, entity);
	}

}
