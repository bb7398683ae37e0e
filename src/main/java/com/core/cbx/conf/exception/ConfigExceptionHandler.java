package com.core.cbx.conf.exception;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;

/**
 * Handles a failed start: logs it and stops the web application from being served.
 */
public class ConfigExceptionHandler {

	private static final CNTLogger LOGGER = LogFactory.getLogger(ConfigExceptionHandler.class);

	private static final ConfigExceptionHandler INSTANCE = new ConfigExceptionHandler();

	public static ConfigExceptionHandler getInstance() {
		return INSTANCE;
	}

	public void handle(ConfigException e) {
		LOGGER.error(e.getId(), "Start-up failed: " + e.getMessage(), e);
		throw new IllegalStateException(e.getMessage(), e);
	}
}
