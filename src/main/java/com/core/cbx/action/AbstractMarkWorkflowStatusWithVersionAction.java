/*
 * Wraps a versioned document update. preprocess records the editing status and the last confirmed
 * version before the update runs. postprocess then marks the document read, chooses how to notify
 * recipients of the workflow status change, and unlocks it. The two fields carry state from
 * preprocess to postprocess, so both must run in that order on the same instance.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.UpdateDocWithVersion;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.DocReadMarkWorkerAction;
import com.core.cbx.action.workerAction.SendDocStatusUpdateWorkerAction;
import com.core.cbx.action.workerAction.SendDocumentWorkerAction;
import com.core.cbx.action.workerAction.WorkerAction;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.domain.delivery.DeliveryModel;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractMarkWorkflowStatusWithVersionAction<T extends UpdateDocWithVersion> extends
		AbstractUpdateDocWithVersionAction<T> {
	/**
	 * Editing status from before the update. It decides whether a draft is re-delivered in full or
	 * only sent a status update.
	 */
	private String originalEditingStatus;
	/**
	 * Version used to look up earlier sends of this document in the delivery history.
	 */
	private Long lastConfirmedDocVersion;

	@Override
	protected void preprocess(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		originalEditingStatus = doc.getString("editingStatus");
		// A confirmed document's current version is its last confirmed one; otherwise the previous
		// version is assumed. For example, a draft at version 5 gives 4.
		lastConfirmedDocVersion = StringUtils.equals(originalEditingStatus, "confirmed") ? doc
				.getVersion().longValue() : doc.getVersion().longValue() - 1L;
		super.preprocess(actionContext);
	}

	protected void postprocess(T actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();

		// mark read status.
		DocReadMarkWorkerAction docReadMarkWorkerAction = new DocReadMarkWorkerAction(doc);
		docReadMarkWorkerAction.execute();

		// broadcast or send the status change to the recipients
		try {
			WorkerAction wa = null;
			// Broadcast entity types always notify, and so do documents already sent at the last
			// confirmed version. A document that only has receive history sends a status update
			// back without the TRUE flag. If none of these holds, nothing is sent.
			if (DeliveryModel.getBroadcastDeliveryEntityList().contains(doc.getEntityName())) {
				wa = getUpdateStatusWorkerAction(doc);
			} else if (DeliveryModel.hasSendHistory(doc, lastConfirmedDocVersion)) {
				wa = getUpdateStatusWorkerAction(doc);
			} else if (DeliveryModel.hasReceiveHistory(doc, null)) {
				String statusFieldID = getStatusFieldID();
				logger.info("Send documnet status update to recipients due to work flow status update. ["
						+ doc.getEntityName() + " ID: " + doc.getId() + ", Update " + statusFieldID + " to "
						+ doc.getString("status") + "]");
				wa = new SendDocStatusUpdateWorkerAction(doc, statusFieldID);
			}
			if (wa != null) {
				wa.execute();
			}
		} catch (DataException e) {
			throw new ActionException(null, "Fail to deliver the document.");
		}

		// Unlocking happens only after delivery succeeds. The lock flag is then also dropped from
		// the in-memory entity.
		unlockDoc(doc);
		doc.remove("lockingStatus");
	}

	private WorkerAction getUpdateStatusWorkerAction(DynamicEntity doc) {
		WorkerAction workerAction;
		// A document that was a draft is sent again in full; any other prior status sends only a
		// status-field update.
		if (StringUtils.equals(originalEditingStatus, "draft")) {
			// a document that was a draft is delivered in full again
			logger.info("Re-deliver documnet to recipients due to work flow status update. [" + doc.getEntityName()
					+ " ID: " + doc.getId() + "]");
			workerAction = new SendDocumentWorkerAction(doc);
		} else {
			logger.info("Send documnet status update to recipients due to work flow status update. ["
					+ doc.getEntityName() + " ID: " + doc.getId() + ", Update " + getStatusFieldID() + " to "
					+ doc.getString("status") + "]");
			workerAction = new SendDocStatusUpdateWorkerAction(doc, getStatusFieldID(), Boolean.TRUE);
		}
		return workerAction;
	}

	protected abstract String getStatusFieldID();
}
