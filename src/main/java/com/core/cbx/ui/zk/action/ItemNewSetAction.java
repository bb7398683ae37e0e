package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ItemNewSet;
import com.core.cbx.action.actionContext.NewDoc;

/**
 * Action for new Item set
 */
public class ItemNewSetAction extends NewDocAction {

	/**
	 * Builds an ItemNewSet context for the generic new document flow.
	 */
	@Override
	protected NewDoc buildContext(String entityName) {
		return new ItemNewSet(entityName);
	}

}
