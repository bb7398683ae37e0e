/*
 * VQ popup batch action for reject-to-buy. It supplies the success and failure message keys and
 * wraps the view id, the selected records and the current entity in a PopupRejectToBuy context.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.PopupRejectToBuy;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class PopupRejectToBuyAction
		extends
			AbstractVQPopupBatchAction<PopupRejectToBuy> {
	@Override
	protected String getFailBatchMessage() {
		return "lbl.message.common.batchPopupRejectToBuy.failProcess";
	}

	@Override
	protected String getSuccessBatchMessage() {
		return "lbl.message.common.batchPopupRejectToBuy.successProcess";
	}

	@Override
	protected PopupRejectToBuy buildBatchActionContext(String viewId,
			List<DynamicEntity> selectedList, DynamicEntity entity) {
		return new PopupRejectToBuy(viewId, selectedList, entity);
	}
}
