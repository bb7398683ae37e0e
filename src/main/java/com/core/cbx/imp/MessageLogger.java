package com.core.cbx.imp;

import com.core.cbx.data.entity.DynamicEntity;

/**
 * Collects the errors of an import, one line each, naming the entity, the row of the file and the
 * field where known.
 */
public class MessageLogger {

	private final StringBuilder message = new StringBuilder();
	private boolean error;

	public void error(String msg) {
		error = true;
		message.append(msg).append('\n');
	}

	public void error(DynamicEntity entity, String fieldId, String msg) {
		Object row = entity == null ? null : entity.get(ImportFileEntitiesConverter.FIELD_RAW_ROW);
		error((entity == null ? "" : entity.getEntityName()) + (row == null ? "" : " row " + row)
				+ (fieldId == null ? "" : " [" + fieldId + "]") + ": " + msg);
	}

	public void error(String entityName, String fieldId, String msg) {
		error(entityName + (fieldId == null ? "" : " [" + fieldId + "]") + ": " + msg);
	}

	public void error(Exception e) {
		error(e.getClass().getSimpleName() + ": " + e.getMessage());
	}

	public boolean hasError() {
		return error;
	}

	public String getMessage() {
		return message.toString();
	}
}
