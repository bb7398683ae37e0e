/*
 * Runs an OfficialStatus context through BaseSaveDocAction and picks the prompt from the return
 * code of the dispatched action.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.OfficialStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 转为正式档
 * 
 */
public class OfficialStatusAction extends BaseSaveDocAction<OfficialStatus> {

	@Override
	protected OfficialStatus buildContext(DynamicEntity datasource) {
		return new OfficialStatus(datasource);
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		// Reads the dispatched context stored under actionLayerContext. A RETURN_CODE of 1
		// (null-safe, case-insensitive compare) gives failLock; any other value, null included,
		// gives changeOfficial.
		OfficialStatus officialStatusDoc = (OfficialStatus) actionContext.get("actionLayerContext");
		String returnCode = (String)officialStatusDoc.getResultValue("RETURN_CODE");
		if (StringUtils.equalsIgnoreCase(returnCode, "1")) {
			return "lbl.message.common.failLock";
		}
		return "lbl.message.common.changeOfficial";
	}

}
