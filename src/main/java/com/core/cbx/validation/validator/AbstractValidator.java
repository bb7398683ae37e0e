package com.core.cbx.validation.validator;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.validation.ValidationException;
import com.core.cbx.validation.entity.ValidationError;

/**
 * A check of a field of a record: the record (currentEntity), the document or row it belongs to
 * (parentEntity) and the field. {@link #validate()} gives the error, or null when the check
 * passes.
 */
public abstract class AbstractValidator {

	protected DynamicEntity currentEntity;
	protected DynamicEntity parentEntity;
	protected String fieldId;
	protected String errorId;
	protected ValidationError validationError;

	public abstract ValidationError validate() throws ValidationException;

	/**
	 * The message of the error: a label key or text.
	 */
	protected String getErrorMessage() {
		return "lbl.validation.error." + errorId;
	}

	/**
	 * Makes the error of the field checked.
	 */
	protected void buildValidationError() {
		validationError = new ValidationError(errorId);
		validationError.setErrorMessage(getErrorMessage());
		validationError.setFieldId(fieldId);
		if (currentEntity != null) {
			validationError.setEntityName(currentEntity.getEntityName());
		}
		validationError.setFieldPath("entity." + fieldId);
	}

	public void setCurrentEntity(DynamicEntity currentEntity) {
		this.currentEntity = currentEntity;
	}

	public void setParentEntity(DynamicEntity parentEntity) {
		this.parentEntity = parentEntity;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	/**
	 * The error id the check gives when none of its own is set.
	 */
	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}
}
