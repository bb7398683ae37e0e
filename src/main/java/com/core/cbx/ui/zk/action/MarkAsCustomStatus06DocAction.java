/*
 * Gives the AbstractReloadDocAction base its context, a MarkAsCustomStatus06Doc that wraps the
 * datasource entity passed to buildContext, and overrides nothing else.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCustomStatus06Doc;
import com.core.cbx.data.entity.DynamicEntity;

public class MarkAsCustomStatus06DocAction extends AbstractReloadDocAction<MarkAsCustomStatus06Doc> {

		@Override
		protected MarkAsCustomStatus06Doc buildContext(DynamicEntity datasource) {
			return new MarkAsCustomStatus06Doc(datasource);
		}

}
