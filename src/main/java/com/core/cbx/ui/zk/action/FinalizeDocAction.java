/*
 * Saves the document through BaseSaveDocAction using a FinalizeDoc context and returns the
 * finalize label key as the prompt without checking any result code.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.FinalizeDoc;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class FinalizeDocAction extends BaseSaveDocAction<FinalizeDoc>{

	@Override
	protected FinalizeDoc buildContext(
			DynamicEntity datasource) {
		return new FinalizeDoc(datasource);
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		return "lbl.message.common.finalizeDoc";
	}

	
}
