/*
 * Runs an EditDoc context through AbstractReloadDocAction and maps its RETURN_CODE to a prompt
 * label; postprocess then sets a close confirmation using the away-from-document warning label.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.EditDoc;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.util.Clients;

public class EditDocAction extends AbstractReloadDocAction<EditDoc>{

	@Override
	protected EditDoc buildContext(DynamicEntity doc) {
		return new EditDoc(doc);
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		EditDoc editDoc = (EditDoc)actionContext.get("actionLayerContext");
		String returnCode = (String)editDoc.getResultValue("RETURN_CODE");
		// The compares are exact and case-sensitive: "1" lock failure, "2" not the latest
		// revision, "0" success with a null prompt, and any other value, null included, the edit
		// lock-failure label.
		if(StringUtils.equals(returnCode, "1"))
			return "lbl.message.common.failLock";
		else if(StringUtils.equals(returnCode, "2"))
			return "lbl.message.common.notLatestRevision";
		else if(!StringUtils.equals(returnCode, "0"))
			return "lbl.message.common.editDoc.failLock";
		else
			return null;
	}

	
	/**
	 * Asks the user for confirmation before leaving the document being edited.
	 */
	  protected void postprocess(Map<String, Object> actionContext)
	  {
	    Clients.confirmClose(CbxUiUtils.getLabel("lbl.msg.warning.awayFromDoc"));
	  }
	  
}
