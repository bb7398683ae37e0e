package com.core.cbx.action.exception;

import com.core.cbx.common.exception.SystemException;

/**
 * The failure of a business action: an error id (may be null) and a message.
 */
public class ActionException extends SystemException {

	private static final long serialVersionUID = 1L;

	/**
	 * An error without a message of its own; the id stands for the message.
	 */
	public ActionException(String id) {
		super(id, id);
	}

	public ActionException(String id, String message) {
		super(id, message);
	}

	public ActionException(String id, Throwable cause) {
		super(id, cause);
	}

	public ActionException(String id, String message, Throwable cause) {
		super(id, message, cause);
	}
}
