/*
 * Saves the document through BaseSaveDocAction using a DocumentsUploadedStatus context, then picks
 * the prompt label from that context's RETURN_CODE result: "1" gives the lock-failure label, any
 * other value the documents-uploaded label.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.DocumentsUploadedStatus;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DocumentsUploadedStatusAction extends BaseSaveDocAction<DocumentsUploadedStatus>{

	@Override
	protected DocumentsUploadedStatus buildContext(
			DynamicEntity datasource) {
		return new DocumentsUploadedStatus(datasource);
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		DocumentsUploadedStatus ducumentsUploadedStatusDoc = (DocumentsUploadedStatus)actionContext.get("actionLayerContext");
		String returnCode = (String)ducumentsUploadedStatusDoc.getResultValue("RETURN_CODE");
		// The compare ignores case, and a null code is not "1", so it falls through to the
		// documents-uploaded label.
		if(StringUtils.equalsIgnoreCase(returnCode, "1"))
			return "lbl.message.common.failLock";
		else
			return "lbl.message.common.documentsUploaded";
	}
}
