/*
 * Supplies a MarkAsCustomStatus01Doc context around the given datasource; everything else,
 * including the prompt message, comes from AbstractReloadDocAction.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus01Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus01DocAction extends AbstractReloadDocAction<MarkAsCustomStatus01Doc> {
	
	@Override
	protected MarkAsCustomStatus01Doc buildContext(DynamicEntity datasource) {
		return new MarkAsCustomStatus01Doc(datasource);
	}

}
