/*
 * Runs a MarkAsFinalized context through the AbstractReloadDocAction base and replaces the prompt
 * message with localized label text.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsFinalized;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

/**
 * 置为定稿
 * 
 */
public class MarkAsFinalizedAction extends AbstractReloadDocAction<MarkAsFinalized> {

		@Override
		protected MarkAsFinalized buildContext(DynamicEntity datasource) {
			return new MarkAsFinalized(datasource);
		}

		@Override
		protected String getPromptMessage(Map<String, Object> actionContext) {
			// The key is resolved to text for the current UI locale here, so the base receives
			// display text rather than a key; the action context map is not read.
			return LabelManager.getInstance().getLabel("lbl.popup.message.markAsFinalized", CbxUiUtils.getCurrentLocale());
		}

		
}
