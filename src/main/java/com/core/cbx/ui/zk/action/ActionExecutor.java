package com.core.cbx.ui.zk.action;

import com.core.cbx.ui.exception.UIException;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Runs a UI action by its simple class name in this package (or by a full class name), on a new
 * instance each time. The parameters "k=v&amp;k2=v2" (also "k=v,k2=v2") go into the context as texts.
 */
public final class ActionExecutor {

	private static final String PACKAGE = ActionExecutor.class.getPackage().getName();

	private ActionExecutor() {
	}

	public static Object execute(String actionName, String params, Map<String, Object> actContext) {
		putParams(params, actContext);
		return newAction(actionName).execute(actContext);
	}

	static UIAction newAction(String actionName) {
		String className = StringUtils.contains(actionName, '.') ? actionName : PACKAGE + "." + actionName;
		try {
			return (UIAction) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new UIException("000013", "Unknown UI action: " + actionName, e);
		}
	}

	/**
	 * Splits at a "&amp;" or "," that starts the next "key=", so values may hold commas.
	 */
	static void putParams(String params, Map<String, Object> actContext) {
		if (StringUtils.isBlank(params)) {
			return;
		}
		for (String pair : params.trim().split("[&,](?=\\s*[\\w$.]+=)")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				actContext.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
			} else if (StringUtils.isNotBlank(pair)) {
				actContext.put(pair.trim(), "");
			}
		}
	}
}
