package com.core.cbx.security.exception;

import com.core.cbx.common.exception.SystemException;

/**
 * The access rules could not be read or applied.
 */
public class AuthorizationException extends SystemException {

	private static final long serialVersionUID = 1L;

	public AuthorizationException(String id, String message, Throwable cause) {
		super(id, message, cause);
	}
}
