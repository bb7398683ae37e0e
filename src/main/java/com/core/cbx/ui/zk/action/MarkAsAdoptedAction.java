/*
 * Wraps the datasource passed in by AbstractReloadDocAction in a MarkAsAdopted context and
 * supplies a localized confirmation prompt.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsAdopted;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class MarkAsAdoptedAction extends AbstractReloadDocAction<MarkAsAdopted>  {
	
	@Override
	protected MarkAsAdopted buildContext(DynamicEntity datasource) {
		return new MarkAsAdopted(datasource);
	}
	@Override
	protected String getPromptMessage(Map<String,Object> actionContext){
		// The prompt is the markAsAdopted label in the current UI locale.
		return LabelManager.getInstance().getLabel("lbl.popup.message.markAsAdopted", CbxUiUtils.getCurrentLocale());
	}


}
