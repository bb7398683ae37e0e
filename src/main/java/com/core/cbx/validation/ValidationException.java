/*
 * Thrown with an id and a message, and optionally the cause, when ValidationModel cannot read the
 * rules or create the named validator.
 */
package com.core.cbx.validation;

import com.core.cbx.common.exception.SystemException;

/**
 * A validator could not check a document.
 */
public class ValidationException extends SystemException {

	private static final long serialVersionUID = 1L;

	public ValidationException(String id, String message) {
		super(id, message);
	}

	public ValidationException(String id, String message, Throwable cause) {
		super(id, message, cause);
	}
}
