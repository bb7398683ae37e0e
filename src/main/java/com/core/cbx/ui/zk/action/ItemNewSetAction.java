package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.ItemNewSet;
import com.core.cbx.action.actionContext.NewDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;

import java.util.Map;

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

	/**
	 * The new set belongs to the item it is made from.
	 */
	@Override
	protected void setDefaultValue(DynamicEntity newDoc, Map actContext) {
		newDoc.put("setId", ((BaseFormComposer) actContext.get("$composer")).getDatasource());
	}

}
