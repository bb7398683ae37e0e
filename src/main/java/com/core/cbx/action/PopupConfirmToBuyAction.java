/*
 * Runs ConfirmToBuy for each popup-selected document by wrapping each loaded document in a
 * ConfirmToBuy context for the inherited batch loop.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ConfirmToBuy;
import com.core.cbx.action.actionContext.PopupConfirmToBuy;
import com.core.cbx.data.entity.DynamicEntity;

public class PopupConfirmToBuyAction extends PopupBatchAction<PopupConfirmToBuy, ConfirmToBuy> {
	
	@Override
	protected ConfirmToBuy buildActionContext(DynamicEntity doc) {
		return new ConfirmToBuy(doc);
	}
	
}
