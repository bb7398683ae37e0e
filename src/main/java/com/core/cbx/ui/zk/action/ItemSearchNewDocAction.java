/*
 * Supplies SearchNewDocAction with an ItemSearchNewDoc context built from the entity name.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ItemSearchNewDoc;

public class ItemSearchNewDocAction extends SearchNewDocAction<ItemSearchNewDoc> {

	@Override
	protected ItemSearchNewDoc buildContext(String entityName) {
		return new ItemSearchNewDoc(entityName);
	}
}
