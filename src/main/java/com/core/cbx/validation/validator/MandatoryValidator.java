/*
 * ValidationModel uses this check when a rule names no validator class. The field is read directly
 * by its key from the current record, not by a dotted path.
 */
package com.core.cbx.validation.validator;

import com.core.cbx.validation.ValidationException;
import com.core.cbx.validation.entity.ValidationError;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * A field that must have a value: not null, not blank text, not an empty collection.
 */
public class MandatoryValidator extends AbstractValidator {

	public static final String ERROR_ID = "08010001";
	public static final String ERROR_MESSAGE = "Mandatory field is missing";

	@Override
	protected String getErrorMessage() {
		return ERROR_MESSAGE;
	}

	@Override
	public ValidationError validate() throws ValidationException {
		// Cleared first, so that a reused instance does not return the error of an earlier record.
		validationError = null;
		Object value = currentEntity.get(fieldId);
		boolean missing = value == null || (value instanceof String && StringUtils.isBlank((String) value))
				|| (value instanceof Collection && ((Collection<?>) value).isEmpty());
		if (missing) {
			// Keeps the rule's own id; once the default is set, it stays for later calls.
			if (errorId == null) {
				errorId = ERROR_ID;
			}
			buildValidationError();
		}
		return validationError;
	}
}
