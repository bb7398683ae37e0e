/*
 * Gives the AbstractReloadDocAction base its context, a MarkAsCustomStatus10Doc that wraps the
 * datasource entity passed to buildContext, and overrides nothing else.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus10Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus10DocAction extends AbstractReloadDocAction<MarkAsCustomStatus10Doc> {

		@Override
		protected MarkAsCustomStatus10Doc buildContext(DynamicEntity datasource) {
			return new MarkAsCustomStatus10Doc(datasource);
		}

}
