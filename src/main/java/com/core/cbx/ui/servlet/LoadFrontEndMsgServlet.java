package com.core.cbx.ui.servlet;

import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.zkoss.json.JSONObject;
import org.zkoss.zk.fn.JspFns;

/**
 * <p>
 * Description: The servlet process loading front-end message request
 * </p>
 *
 */
public class LoadFrontEndMsgServlet extends HttpServlet {

	private static final long	serialVersionUID				= 1956130257952570520L;

	private static final String	LABEL_KEY_WARN_TITLE			= "lbl.msg.title.warning";
	private static final String	LABEL_KEY_BTN_CONFIRM			= "lbl.message.common.btn.confirm";
	private static final String	LABEL_KEY_GEN_WARN				= "lbl.message.common.ajax.error";
	private static final String	LABEL_KEY_TIME_OUT				= "lbl.message.common.ajax.error.408";
	private static final String	KEY_COM_MSG						= "comMsg";

	/**
	 * <p>
	 * Description: Get common message used in Javascript action
	 * </p>
	 */
	private JSONObject getCommonMsg() {
		// Each key is both the label lookup key and the JSON property name, so scripts read
		// messages by these same keys. A new message needs its key added here.
		String keyArray[] = new String[] { LABEL_KEY_WARN_TITLE, LABEL_KEY_BTN_CONFIRM, LABEL_KEY_GEN_WARN, LABEL_KEY_TIME_OUT };
		JSONObject json = new JSONObject();
		for (String key : keyArray) {
			json.put(key, CbxUiUtils.getLabel(key));
		}
		return json;
	}

	/**
	 * <p>
	 * Description: Override method process get request to load the common messages
	 * used in front-end actions as JSON.
	 * </p>
	 * @param req the HttpServlet request object
	 * @param resp the HttpServlet response object
	 * @throws ServletException, IOException
	 */
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

		JSONObject json = new JSONObject();
		// The response shape is {"comMsg": {labelKey: labelText, ...}}.
		json.put(KEY_COM_MSG, getCommonMsg());
		
		// The body is JSON but is declared as UTF-8 plain text.
		resp.setContentType("text/plain;charset=UTF-8");
		// Browsers may cache the response for the hours set in the named library property, or 8760
		// hours (365 days) by default. Label changes can therefore reach clients late.
		JspFns.setCacheControl(getServletContext(), req, resp, "org.zkoss.web.classWebResource.cache", 8760);
		
        PrintWriter pw = resp.getWriter();
        pw.write(json.toJSONString());
        // Closing the writer commits the response.
        pw.close();
	}
	
	/**
	 * <p>
	 * Description: Override method process post request the same way as a get
	 * request.
	 * </p>
	 * @param req the HttpServlet request object
	 * @param resp the HttpServlet response object
	 * @throws ServletException, IOException
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// POST is answered exactly like GET.
		doGet(req, resp);
	}
}
