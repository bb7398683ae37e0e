package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;

/**
 * Makes the document confirmed (its current version final). The caller stores it.
 */
public class ConfirmDocWorkerAction implements WorkerAction {

	private final DynamicEntity doc;

	public ConfirmDocWorkerAction(DynamicEntity doc) {
		this.doc = doc;
	}

	@Override
	public void execute() throws ActionException {
		doc.putValue(EntityConstants.EDITING_STATUS, EntityConstants.EditingStatus.CONFIRMED);
	}
}
