package com.core.cbx.util;

import com.core.cbx.conf.service.SystemConfigManager;

/**
 * The address users reach the application at, from the setting "server.url".
 */
public class UrlUtil {

	private UrlUtil() {
	}

	public static String getServerUrl() {
		return SystemConfigManager.getInstance().getConfigValue("server.url");
	}
}
