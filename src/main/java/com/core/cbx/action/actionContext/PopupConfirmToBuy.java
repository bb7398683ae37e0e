/*
 * Confirm-to-buy popup batch context that adds nothing; its base action id resolves to its own
 * simple name.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

public class PopupConfirmToBuy extends PopupBatchActionContext {

	/**
	 * @param viewId 
	 * @param selectedList
	 * @param entity
	 */
	public PopupConfirmToBuy(String viewId, List<DynamicEntity> selectedList, DynamicEntity entity) {
		super(viewId, selectedList, entity);
	}

	
	
}
