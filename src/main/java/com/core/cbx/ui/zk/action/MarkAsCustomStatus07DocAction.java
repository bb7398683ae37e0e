/*
 * Gives the AbstractReloadDocAction base its context, a MarkAsCustomStatus07Doc that wraps the
 * datasource entity passed to buildContext, and overrides nothing else.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus07Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus07DocAction extends AbstractReloadDocAction<MarkAsCustomStatus07Doc> {

		@Override
		protected MarkAsCustomStatus07Doc buildContext(DynamicEntity datasource) {
			return new MarkAsCustomStatus07Doc(datasource);
		}

}
