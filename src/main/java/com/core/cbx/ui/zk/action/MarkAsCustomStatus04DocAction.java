/*
 * Gives the AbstractReloadDocAction base its context, a MarkAsCustomStatus04Doc that wraps the
 * datasource entity passed to buildContext, and overrides nothing else.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus04Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus04DocAction extends AbstractReloadDocAction<MarkAsCustomStatus04Doc> {

		@Override
		protected MarkAsCustomStatus04Doc buildContext(DynamicEntity datasource) {
			return new MarkAsCustomStatus04Doc(datasource);
		}

}
