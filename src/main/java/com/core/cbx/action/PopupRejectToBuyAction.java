/*
 * Runs RejectToBuy for each popup-selected document by wrapping each loaded document in a
 * RejectToBuy context for the inherited batch loop.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.PopupRejectToBuy;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.vq.action.RejectToBuy;

public class PopupRejectToBuyAction extends PopupBatchAction<PopupRejectToBuy, RejectToBuy> {
	
	@Override
	protected RejectToBuy buildActionContext(DynamicEntity doc) {
		return new RejectToBuy(doc);
	}
	
}
