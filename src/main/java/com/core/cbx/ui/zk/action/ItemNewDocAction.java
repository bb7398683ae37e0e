/*
 * Supplies NewDocAction with an ItemNewDoc context built from the requested entity name.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ItemNewDoc;

/**
 * Action for new Item document
 */
public class ItemNewDocAction extends NewDocAction<ItemNewDoc> {

	@Override
	protected ItemNewDoc buildContext(String entityName) {
		return new ItemNewDoc(entityName);
	}
}
