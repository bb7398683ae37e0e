/*
 * Marks a brief as default through the BaseSaveDocAction save flow. It builds a BriefMarkAsDefault
 * context from the datasource and uses lbl.message.common.markDefault as the prompt label.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.brief.action.actionContext.BriefMarkAsDefault;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class BriefMarkAsDefaultAction extends BaseSaveDocAction<BriefMarkAsDefault> {

	@Override
	protected BriefMarkAsDefault buildContext(DynamicEntity datasource) {
		return new BriefMarkAsDefault(datasource);
	}
	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		return "lbl.message.common.markDefault";
	}

}
