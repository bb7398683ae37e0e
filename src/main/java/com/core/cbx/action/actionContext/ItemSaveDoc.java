/*
 * Save action context that only forwards its entity to SaveDoc.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class ItemSaveDoc extends SaveDoc {
	public ItemSaveDoc(DynamicEntity entity) {
		super(entity);
	}
}
