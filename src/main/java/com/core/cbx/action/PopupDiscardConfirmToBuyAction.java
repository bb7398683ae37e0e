/*
 * Runs DiscardConfirmToBuy for each popup-selected document: the inherited batch loop wraps every
 * loaded document in a DiscardConfirmToBuy context and calls it.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DiscardConfirmToBuy;
import com.core.cbx.action.actionContext.PopupDiscardConfirmToBuy;
import com.core.cbx.data.entity.DynamicEntity;

public class PopupDiscardConfirmToBuyAction extends PopupBatchAction<PopupDiscardConfirmToBuy, DiscardConfirmToBuy> {
	
	@Override
	protected DiscardConfirmToBuy buildActionContext(DynamicEntity doc) {
		return new DiscardConfirmToBuy(doc);
	}
	
}
