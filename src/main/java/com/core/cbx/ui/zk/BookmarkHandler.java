package com.core.cbx.ui.zk;

import com.core.cbx.ui.zk.component.MainWin;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Executions;

/**
 * The page's bookmark (the URL part after "#") names a UI action and its context:
 * "act=OpenDocAction&amp;moduleId=item&amp;docId=..". Setting it after an action lets the browser's
 * address and history bring the action back; opening the page with one runs it. A bookmark may
 * also come hex-encoded (the links of notifications).
 */
public final class BookmarkHandler {

	public static final String ACTION_KEY = "act";

	private static final BookmarkHandler INSTANCE = new BookmarkHandler();

	private BookmarkHandler() {
	}

	public static BookmarkHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Sets the bookmark to the action and the context's text and number values.
	 */
	public void setBookmark(String actionName, Map<String, Object> params) {
		StringBuilder sb = new StringBuilder(ACTION_KEY).append('=').append(actionName);
		for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
			if (e.getValue() instanceof String || e.getValue() instanceof Number) {
				sb.append('&').append(e.getKey()).append('=').append(escape(String.valueOf(e.getValue())));
			}
		}
		Desktop desktop = Executions.getCurrent().getDesktop();
		desktop.setBookmark(sb.toString());
	}

	/**
	 * Runs the action a bookmark names, with its values as the context; nothing for a bookmark
	 * without an action.
	 */
	public void runBookmark(MainWin mainWin, String bookmark) {
		Map<String, Object> ctx = parse(bookmark);
		String action = (String) ctx.remove(ACTION_KEY);
		if (StringUtils.isNotBlank(action)) {
			mainWin.doUiAction(action, null, ctx);
		}
	}

	static Map<String, Object> parse(String bookmark) {
		Map<String, Object> ctx = new LinkedHashMap<String, Object>();
		String text = StringUtils.defaultString(bookmark);
		if (!text.contains("=") && text.matches("([0-9a-fA-F]{2})+")) {
			text = decodeHex(text);
		}
		for (String pair : StringUtils.split(text, '&')) {
			ctx.put(StringUtils.substringBefore(pair, "="), unescape(StringUtils.substringAfter(pair, "=")));
		}
		return ctx;
	}

	private static String escape(String value) {
		return value.replace("%", "%25").replace("&", "%26").replace("=", "%3D");
	}

	private static String unescape(String value) {
		return value.replace("%26", "&").replace("%3D", "=").replace("%25", "%");
	}

	private static String decodeHex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
