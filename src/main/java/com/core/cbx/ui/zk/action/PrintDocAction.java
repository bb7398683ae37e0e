/*
 * Prints the current form's document. It pushes bound values into the form's entity, builds a
 * PrintDoc action context from that entity plus the UI action map and the current user, and
 * dispatches it. Any returned bytes are offered as a browser download. The file name comes from
 * the entity's refNo field and the report suffix the action returns, and the content type comes
 * from that name. Subclasses change which action runs by overriding buildContext.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.actionContext.PrintDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.logging.CNTLogger;
import com.core.cbx.logging.LogFactory;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.MessageUtil;

import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Filedownload;

/**
 *
 * Print document action.
 */

public class PrintDocAction implements UIAction {

	private static final CNTLogger log = LogFactory.getLogger(PrintDocAction.class);

	public Object execute(Map<String, Object> actContext) {
		BaseFormComposer composer = (BaseFormComposer) actContext.get("$composer");
		// Saved first so the entity read next holds the user's latest edits.
		composer.getBinder().saveAll();
		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();

		byte[] pdfByte;

		try {
			BaseActionContext actionContext = buildContext(datasource, actContext);
			// Stored before dispatch, so the entry is in the map even when dispatch throws.
			actContext.put("actionLayerContext", actionContext);
			ActionDispatcher.execute(actionContext);
			// For example, refNo "A1" with suffix "xls" gives "A1.xls"; a missing refNo and suffix
			// give "defaultName.pdf".
			String fileName = getFieldName(getRefNo(datasource, "refNo"), getFileExtention((PrintDoc) actionContext));
			pdfByte = (byte[]) actionContext.getResultValue("result");
			// With no result bytes nothing is downloaded, and the method still returns null.
			if (pdfByte != null) {
				Filedownload.save(pdfByte, handleContentType(fileName), fileName);
			}
		} catch (ActionException e) {
			log.debug("Exceptions occur during print doc!");
			// Handle timeout exception
			String actionExceptionId = e.getId();
			// Only an id whose text after its first two characters is "013011" is handled here;
			// for example "ab013011" matches. Any other id, including null, is rethrown through
			// the UI handler.
			if (!StringUtils.equals(StringUtils.substring(actionExceptionId, 2), "013011")) {// Other exception except 013011
				throw UIExceptionHandler.getInstance().handle(e);
			}
			// That id is logged as a print timeout and shown as a warning instead of failing the
			// action.
			log.fatal("02", "Timeout when printing document");
			MessageUtil.warning(CbxUiUtils.getLabel("lbl.msg.warning.print.doc.timeout"));// Prompt timeout message
		}
		return null;
	}

	protected PrintDoc buildContext(DynamicEntity datasource, Map<String, Object> actContext) throws ActionException {
		return new PrintDoc(datasource, buildParams(actContext));
	}

	/**
	 * Build parameters

	 * @param actContext
	 * @return
	 * @throws ActionException
	 */
	protected Map<String, Object> buildParams(Map<String, Object> actContext) throws ActionException {
		// A new map is used, so adding the user leaves the caller's map unchanged; a currentUser
		// key already in actContext is replaced.
		Map<String, Object> params = new HashMap<String, Object>();
		params.putAll(actContext);
		DynamicEntity curUser = AuthenticationUtil.getUser().getUserEntity();
		params.put("currentUser", curUser);
		return params;
	}

	/**
	 * Process content type
	 * 
	 * @param fileName
	 * @return String
	 */
	protected String handleContentType(String fileName) {
		String contentType = "";
		FileNameMap fileNameMap = URLConnection.getFileNameMap();
		// Looks up the JDK's file-name map by the name's extension; the lookup may yield null.
		contentType = fileNameMap.getContentTypeFor(fileName);
		// A name ending in .xlsx always gets the Excel type; one ending in .xls gets it only when
		// the lookup found none.
		if (StringUtils.isEmpty(contentType) && StringUtils.endsWithIgnoreCase(fileName, ".xls")
				|| StringUtils.endsWithIgnoreCase(fileName, ".xlsx")) {
			contentType = "application/vnd.ms-excel";
		}
		return contentType;
	}

	/**
	 * Build the download file name
	 * 
	 * @param refNo
	 * @param ext
	 * @return
	 */
	protected String getFieldName(String refNo, String ext) {
		return StringUtils.defaultIfEmpty(refNo, "defaultName") + "." + StringUtils.defaultIfEmpty(ext, "pdf");
	}

	/**
	 * Get document number
	 * 
	 * @param entity
	 * @param fieldId
	 * @return String
	 */
	private String getRefNo(DynamicEntity entity, String fieldId) {
		String refNo = null;
		if (entity != null && StringUtils.isNotBlank(fieldId)) {
			// The cast expects the field to hold a String; a null entity or blank field id yields
			// null.
			refNo = (String) entity.get(fieldId);
		}
		return refNo;
	}

	/**
	 * Get the report file extension, defaulting to pdf
	 * 
	 * @param act
	 * @return String
	 */
	protected String getFileExtention(PrintDoc act) {
		// ObjectUtils.toString turns a missing suffix into an empty string, so the pdf default
		// applies.
		return StringUtils.defaultIfEmpty(ObjectUtils.toString(act.getResultValue("reportSuffix")), "pdf");
	}
}
