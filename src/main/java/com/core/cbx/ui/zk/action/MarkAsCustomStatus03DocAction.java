/*
 * Supplies a MarkAsCustomStatus03Doc context around the given datasource; everything else,
 * including the prompt message, comes from AbstractReloadDocAction.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus03Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus03DocAction extends AbstractReloadDocAction<MarkAsCustomStatus03Doc> {
	
	@Override
	protected MarkAsCustomStatus03Doc buildContext(DynamicEntity datasource) {
		return new MarkAsCustomStatus03Doc(datasource);
	}

}
