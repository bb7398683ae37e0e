/*
 * Holds one failed check. AbstractValidator.buildValidationError fills in the id, the message, the
 * field id, the entity name and a path of the form "entity.<field>", and ValidationModel collects
 * these errors for each document.
 */
package com.core.cbx.validation.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A field of a document that fails a check: the error id, the message (a label key or text),
 * where the field is, and the parameters of the message.
 */
public class ValidationError implements Serializable {

	private static final long serialVersionUID = 1L;

	private String errorId;
	private String errorMessage;
	private String entityName;
	private String fieldId;
	private String fieldPath;
	/**
	 * Starts as an empty map, so callers can add parameters without a null check; setParameters
	 * replaces the map.
	 */
	private Map<String, Object> parameters = new HashMap<String, Object>();

	public ValidationError() {
	}

	/**
	 * Leaves the message and the location unset; buildValidationError sets them after this
	 * constructor runs.
	 */
	public ValidationError(String errorId) {
		this.errorId = errorId;
	}

	public String getErrorId() {
		return errorId;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldPath() {
		return fieldPath;
	}

	public void setFieldPath(String fieldPath) {
		this.fieldPath = fieldPath;
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	@Override
	public String toString() {
		// Gives, e.g., "08010001 Item.itemNo: Mandatory field is missing"; any field not set
		// prints as null.
		return errorId + " " + entityName + "." + fieldId + ": " + errorMessage;
	}
}
