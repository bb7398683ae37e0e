package com.core.cbx.common.exception;

/**
 * Checked base of the application's exceptions: an error id (may be null) and a message.
 */
public class SystemException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String id;

	public SystemException(String id, String message) {
		super(message);
		this.id = id;
	}

	public SystemException(String id, String message, Throwable cause) {
		super(message, cause);
		this.id = id;
	}

	public SystemException(String id, Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
