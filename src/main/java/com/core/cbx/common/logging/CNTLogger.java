/*
 * Wraps a java.util.logging Logger named after the caller's class. Every public method funnels
 * into log, which maps debug to FINE, info to INFO, warn to WARNING, and both error and fatal to
 * SEVERE.
 */
package com.core.cbx.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The application's logger: messages with an optional error code, on java.util.logging. The
 * domain registered for the current thread prefixes every line.
 */
public class CNTLogger {

	private final Logger logger;

	protected CNTLogger(String name) {
		this.logger = Logger.getLogger(name);
	}

	private void log(Level level, String code, String message, Throwable e) {
		// Checking the level first avoids building the prefixed text for a message that would be
		// dropped.
		if (!logger.isLoggable(level)) {
			return;
		}
		// Reads the thread-local domain set by LogFactory.registerUserDomainForLogger; a thread
		// that never registered one gets no domain prefix.
		String domainId = LogFactory.getUserDomain();
		StringBuilder sb = new StringBuilder();
		if (domainId != null) {
			sb.append('[').append(domainId).append("] ");
		}
		if (code != null) {
			sb.append('[').append(code).append("] ");
		}
		// Example: with domain "d1" and code "E1", the message "x" is logged as "[d1] [E1] x".
		sb.append(message);
		logger.log(level, sb.toString(), e);
	}

	public boolean isDebugEnable() {
		return logger.isLoggable(Level.FINE);
	}

	public void debug(String message) {
		log(Level.FINE, null, message, null);
	}

	public void info(String message) {
		log(Level.INFO, null, message, null);
	}

	public void info(String message, Throwable e) {
		log(Level.INFO, null, message, e);
	}

	public void warn(String code, String message) {
		log(Level.WARNING, code, message, null);
	}

	public void warn(String code, String message, Throwable e) {
		log(Level.WARNING, code, message, e);
	}

	public void error(String code, String message) {
		log(Level.SEVERE, code, message, null);
	}

	public void error(String code, String message, Throwable e) {
		log(Level.SEVERE, code, message, e);
	}

	public void fatal(String code, String message) {
		log(Level.SEVERE, code, message, null);
	}
}
