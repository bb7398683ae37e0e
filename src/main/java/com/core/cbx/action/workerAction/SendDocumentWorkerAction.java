/*
 * Hands the document to the delivery model for sending to its partners' domains, and turns any
 * SystemException into an ActionException that keeps the error id.
 */
package com.core.cbx.action.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.common.exception.SystemException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.domain.delivery.DeliveryModel;

/**
 * Delivers the document to the domains of its trading partners.
 */
public class SendDocumentWorkerAction implements WorkerAction {

	private final DynamicEntity doc;

	public SendDocumentWorkerAction(DynamicEntity doc) {
		this.doc = doc;
	}

	@Override
	public void execute() throws ActionException {
		try {
			DeliveryModel.sendDocument(doc);
		} catch (SystemException e) {
			// The document id in the message lets the log tie the failure to its document.
			throw new ActionException(e.getId(), "Fail to deliver the document " + doc.getId(), e);
		}
	}
}
