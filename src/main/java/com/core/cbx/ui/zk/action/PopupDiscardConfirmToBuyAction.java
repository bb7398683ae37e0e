/*
 * Batch action that discards confirm-to-buy from a popup. The view id, selected rows and document
 * handed in are wrapped in a PopupDiscardConfirmToBuy context, and the success and failure message
 * keys are supplied here.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.PopupDiscardConfirmToBuy;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class PopupDiscardConfirmToBuyAction extends AbstractVQPopupBatchAction<PopupDiscardConfirmToBuy> {
	
	@Override
	protected PopupDiscardConfirmToBuy buildBatchActionContext(String viewId,
			List<DynamicEntity> selectedList,
			DynamicEntity doc) {		
		return new PopupDiscardConfirmToBuy(viewId, selectedList, doc);
	}
	
	
	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchPopupDiscardConfirmToBuy.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchPopupDiscardConfirmToBuy.successProcess";
	}
}
