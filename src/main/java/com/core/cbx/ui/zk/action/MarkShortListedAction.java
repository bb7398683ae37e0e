/*
 * Runs a MarkShortListed context through the AbstractReloadDocAction base and supplies its own
 * prompt message.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkShortListed;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class MarkShortListedAction extends AbstractReloadDocAction<MarkShortListed> {

		@Override
		protected MarkShortListed buildContext(DynamicEntity datasource) {
			return new MarkShortListed(datasource);
		}
		
		@Override
		protected String getPromptMessage(Map<String, Object> actionContext) {
			// Returns a fixed label key as it stands; the action context map is not read.
			return "lbl.popup.message.markAsShortListedSuccess";
		}

		
}
