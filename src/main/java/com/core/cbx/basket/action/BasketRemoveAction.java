package com.core.cbx.basket.action;

import com.core.cbx.action.BaseAction;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.exception.ActionExceptionHandler;
import com.core.cbx.basket.action.actionContext.BasketRemove;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Set;

/**
 * Deletes the basket entity held by each given document, then refreshes the basket count shown in
 * the UI.
 */
public class BasketRemoveAction extends BaseAction<BasketRemove> {
	
	protected void process(final BasketRemove actionContext) throws ActionException {
		
		try {
			// Name the document set to be removed from the basket
			//
			final Set<DynamicEntity> docSet = actionContext.getDocSet();
			
			// Go through each document and delete its basket entity
			//
			for (DynamicEntity doc : docSet) {
				try {
					// Each document must hold its basket entity under "basket". The first failing
					// delete ends the loop, so later documents are skipped and the count is not
					// refreshed.
					final DynamicEntity basket = (DynamicEntity) doc.get("basket");
					DynamicEntityModel.deleteEntity(basket);
				} catch (Exception e) {
					throw ActionExceptionHandler.getInstance().handle(e, actionContext);
				}
			}
			
			// Refresh basket count to reflect the changed basket item count
			//
			CbxUiUtils.refreshBasketCount();
		} catch (Exception e) {
			throw ActionExceptionHandler.getInstance().handle(e, actionContext);
		}
	}
}
