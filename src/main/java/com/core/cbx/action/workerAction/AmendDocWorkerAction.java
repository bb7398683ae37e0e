package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.EntityConstants;

/**
 * Opens a confirmed document for its next version: a draft again, one version up. The caller
 * stores it.
 */
public class AmendDocWorkerAction implements WorkerAction {

	private final DynamicEntity doc;

	public AmendDocWorkerAction(DynamicEntity doc) {
		this.doc = doc;
	}

	@Override
	public void execute() throws ActionException {
		if (EntityConstants.EditingStatus.CONFIRMED.equals(doc.getString(EntityConstants.EDITING_STATUS))) {
			doc.putValue(EntityConstants.EDITING_STATUS, EntityConstants.EditingStatus.DRAFT);
			doc.putValue(EntityConstants.VERSION, Long.valueOf(doc.getLong(EntityConstants.VERSION, 0L).longValue() + 1));
		}
	}
}
