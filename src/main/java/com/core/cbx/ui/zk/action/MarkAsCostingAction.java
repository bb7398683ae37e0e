/*
 * Wraps the datasource passed in by AbstractReloadDocAction in a MarkAsCosting context and
 * supplies a localized confirmation prompt.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsCosting;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class MarkAsCostingAction extends AbstractReloadDocAction<MarkAsCosting>  {
	
	@Override
	protected MarkAsCosting buildContext(DynamicEntity datasource) {
		return new MarkAsCosting(datasource);
	}
	@Override
	protected String getPromptMessage(Map<String,Object> actionContext){
		// The prompt is the markAsCosting label in the current UI locale.
		return LabelManager.getInstance().getLabel("lbl.popup.message.markAsCosting", CbxUiUtils.getCurrentLocale());
	}

}
