/*
 * Gives the AbstractReloadDocAction base its context, a MarkAsCustomStatus09Doc that wraps the
 * datasource entity passed to buildContext, and overrides nothing else.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus09Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus09DocAction extends AbstractReloadDocAction<MarkAsCustomStatus09Doc> {

		@Override
		protected MarkAsCustomStatus09Doc buildContext(DynamicEntity datasource) {
			return new MarkAsCustomStatus09Doc(datasource);
		}

}
