/*
 * Gives the AbstractReloadDocAction base its context, a MarkAsCustomStatus08Doc that wraps the
 * datasource entity passed to buildContext, and overrides nothing else.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus08Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus08DocAction extends AbstractReloadDocAction<MarkAsCustomStatus08Doc> {

		@Override
		protected MarkAsCustomStatus08Doc buildContext(DynamicEntity datasource) {
			return new MarkAsCustomStatus08Doc(datasource);
		}

}
