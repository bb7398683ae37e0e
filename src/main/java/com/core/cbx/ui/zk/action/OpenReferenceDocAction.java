/*
 * Opens the document that a grid row refers to. The context gives the names of the row fields that
 * hold the module, document id and optional version. Their values are read from the row and passed
 * in a new context to OpenDocAction's process. Without a version field, the module's latest entity
 * version is used.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * Description:Open the reference doc action.
 * 
 */
public class OpenReferenceDocAction extends OpenDocAction {

	private static final CNTLogger logger = LogFactory
			.getLogger(OpenReferenceDocAction.class);

	@Override
	public void process(Map<String, Object> actContext) {
		Map<String, Object> context = new HashMap<String, Object>();
		try {
			// 1.find entity.
			String refFieldDocId = (String) actContext.get("refFieldDocId");
			String refFieldModule = (String) actContext.get("refFieldModule");
			String refFieldDocVersion = (String) actContext
					.get("refFieldDocVersion");

			// Removed so that these field-name keys no longer remain in the caller's context.
			actContext.remove("refFieldDocId");
			actContext.remove("refFieldModule");
			actContext.remove("refFieldDocVersion");

			DynamicEntity rowData = (DynamicEntity) actContext.get("rowData");
			String entityName = EntityDefManager
					.getMainEntityNameInModule((String) rowData
							.get(refFieldModule));
			// 2.set context
			context.put("moduleId", rowData.get(refFieldModule));
			context.put("docId", rowData.get(refFieldDocId));

			// For example, refFieldDocVersion "refVer" reads the row's refVer as a Long, defaults
			// it to 1 and narrows it to an int.
			if (StringUtils.isNotBlank(refFieldDocVersion)) {
				context.put("docVersion",
						rowData.getLong(refFieldDocVersion, 1L).intValue());
			} else {
				context.put("docVersion",
						EntityDefManager.getLatestEntityVersion(entityName));

			}
		} catch (DataException e) {
			// On DataException the error is logged, and the document is not opened.
			logger.warn(e.getId(), "Error opening document", e);
			return;
		}

		// Only moduleId, docId and docVersion reach the parent; no other entries of actContext are
		// passed.
		super.process(context);
	}

	@Override
	protected String getPromptMessage(Map<String, Object> actionContext) {
		// Return code "1" maps to the lock-failure label key and "2" to the not-latest-revision
		// key; any other value, or none, gives null.
		String returnCode = (String) actionContext.get("RETURN_CODE");
		if (StringUtils.equals(returnCode, "1")) {
			return "lbl.message.common.failLock";
		} else if (StringUtils.equals(returnCode, "2")) {
			return "lbl.message.common.notLatestRevision";
		} else {
			return null;
		}
	}
}
