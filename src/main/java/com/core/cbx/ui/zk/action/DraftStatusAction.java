/*
 * Saves the document through BaseSaveDocAction using a DraftStatus context, then reads RETURN_CODE
 * from it to choose the prompt label.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.DraftStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DraftStatusAction extends BaseSaveDocAction<DraftStatus>{

	@Override
	protected DraftStatus buildContext(
			DynamicEntity datasource) {
		return new DraftStatus(datasource);
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		DraftStatus draftStatusDoc = (DraftStatus)actionContext.get("actionLayerContext");
		String returnCode = (String)draftStatusDoc.getResultValue("RETURN_CODE");
		// A code of "1" in any case gives the lock-failure label; any other value, null included,
		// gives the change-to-draft label.
		if(StringUtils.equalsIgnoreCase(returnCode, "1"))
			return "lbl.message.common.failLock";
		else
			return "lbl.message.common.changeDraft";
	}
	
}
