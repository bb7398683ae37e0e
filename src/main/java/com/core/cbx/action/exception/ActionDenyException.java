package com.core.cbx.action.exception;

/**
 * The access rules do not allow the user to run the action.
 */
public class ActionDenyException extends ActionException {

	private static final long serialVersionUID = 1L;

	public ActionDenyException(String message) {
		super(null, message);
	}
}
