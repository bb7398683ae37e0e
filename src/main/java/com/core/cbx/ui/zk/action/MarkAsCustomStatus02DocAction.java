/*
 * Supplies a MarkAsCustomStatus02Doc context around the given datasource; everything else,
 * including the prompt message, comes from AbstractReloadDocAction.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus02Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus02DocAction extends AbstractReloadDocAction<MarkAsCustomStatus02Doc> {
	
	@Override
	protected MarkAsCustomStatus02Doc buildContext(DynamicEntity datasource) {
		return new MarkAsCustomStatus02Doc(datasource);
	}

}
