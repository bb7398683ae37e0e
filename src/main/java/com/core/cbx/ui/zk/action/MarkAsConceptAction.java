/*
 * Wraps the datasource passed in by AbstractReloadDocAction in a MarkAsConcept context and
 * supplies a localized confirmation prompt.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.MarkAsConcept;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

public class MarkAsConceptAction extends AbstractReloadDocAction<MarkAsConcept>{

	@Override
	protected MarkAsConcept buildContext(DynamicEntity datasource) {
		return new MarkAsConcept(datasource);
	}
	@Override
	protected String getPromptMessage(Map<String,Object> actionContext){
		// The prompt is the markAsConcept label in the current UI locale.
		return LabelManager.getInstance().getLabel("lbl.popup.message.markAsConcept", CbxUiUtils.getCurrentLocale());
	}

}
