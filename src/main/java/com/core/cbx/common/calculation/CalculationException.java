package com.core.cbx.common.calculation;

import com.core.cbx.common.exception.SystemException;

/**
 * A calculation cannot be done: an operand is not a number, or a divisor is zero.
 */
public class CalculationException extends SystemException {

	private static final long serialVersionUID = 1L;

	public CalculationException(String id, String message) {
		super(id, message);
	}

	public CalculationException(String id, String message, Throwable cause) {
		super(id, message, cause);
	}
}
