package com.core.cbx.conf.exception;

import com.core.cbx.common.exception.SystemException;

/**
 * A setting is missing or cannot be read, or a start step failed.
 */
public class ConfigException extends SystemException {

	private static final long serialVersionUID = 1L;

	public ConfigException(String id, String message) {
		super(id, message);
	}

	public ConfigException(String id, String message, Throwable cause) {
		super(id, message, cause);
	}
}
