package com.core.cbx.ui.exception;

/**
 * Thrown by a UI action's validation after it has put the error texts (a List of String) into the
 * action context under "ValidationErrorContent"; the action framework shows them and stops.
 */
public class UIValidateException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UIValidateException() {
		super("ValidationErrorContent");
	}
}
