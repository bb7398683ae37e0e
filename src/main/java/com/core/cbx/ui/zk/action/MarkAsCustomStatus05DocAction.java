/*
 * Gives the AbstractReloadDocAction base its context, a MarkAsCustomStatus05Doc that wraps the
 * datasource entity passed to buildContext, and overrides nothing else.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus05Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus05DocAction extends AbstractReloadDocAction<MarkAsCustomStatus05Doc> {

		@Override
		protected MarkAsCustomStatus05Doc buildContext(DynamicEntity datasource) {
			return new MarkAsCustomStatus05Doc(datasource);
		}

}
