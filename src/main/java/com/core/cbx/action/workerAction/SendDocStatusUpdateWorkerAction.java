package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.domain.delivery.DeliveryModel;

/**
 * Gives the copies of the document in other domains (those it was delivered as, and the one it
 * was received from) the value of its status field.
 */
public class SendDocStatusUpdateWorkerAction implements WorkerAction {

	private final DynamicEntity doc;
	private final String statusFieldId;

	public SendDocStatusUpdateWorkerAction(DynamicEntity doc, String statusFieldId) {
		this.doc = doc;
		this.statusFieldId = statusFieldId;
	}

	/**
	 * @param sent whether the document was delivered by this domain (rather than received); the
	 *            copies on both sides are updated either way
	 */
	public SendDocStatusUpdateWorkerAction(DynamicEntity doc, String statusFieldId, Boolean sent) {
		this(doc, statusFieldId);
	}

	@Override
	public void execute() throws ActionException {
		try {
			DeliveryModel.sendStatusUpdate(doc, statusFieldId);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to send the status of the document " + doc.getId(), e);
		}
	}
}
