/*
 * Marks a newly created item document as a set: once the base new-document flow has run, the
 * context's document gets isSet set to true through putValue.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ItemNewSet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

public class ItemNewSetAction extends NewDocAction<ItemNewSet> implements Transactional {
	
	@Override
	protected void postprocess(ItemNewSet actionContext) throws ActionException {
		DynamicEntity item = actionContext.getDoc();
		item.putValue("isSet",Boolean.TRUE);

	}
}
