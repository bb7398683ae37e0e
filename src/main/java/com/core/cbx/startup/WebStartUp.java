package com.core.cbx.startup;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.conf.exception.ConfigException;
import com.core.cbx.conf.service.SystemConfigManager;

/**
 * The ordered steps that start the application.
 */
public class WebStartUp {

	private static final CNTLogger LOGGER = LogFactory.getLogger(WebStartUp.class);

	private WebStartUp() {
	}

	public static void run() throws ConfigException {
		SystemConfigManager.getInstance().init();
		LOGGER.info("Application started");
	}
}
