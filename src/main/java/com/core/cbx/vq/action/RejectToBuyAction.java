/*
 * Sets a quote's "status" to "rejectedToBuy" inside a transaction. It then publishes a
 * "VqRejectToBuy" command carrying the updated document.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.AbstractMarkWorkflowStatusWithVersionAction;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.JmsCommandUtil;
import com.core.cbx.data.entity.DynamicEntity;

public class RejectToBuyAction<T extends RejectToBuy> extends AbstractMarkWorkflowStatusWithVersionAction<T> implements
		Transactional {

	@Override
	protected void postprocess(T actionContext) throws ActionException {
		// Base post-processing runs first, so the command is sent only after it completes.
		super.postprocess(actionContext);

		DynamicEntity vqEntity = actionContext.getDoc();
		JmsCommandUtil.sendCommandWithDoc(vqEntity, "VqRejectToBuy");
	}

	/**
	 * Empty body, so no extra authorization step runs for this context.
	 */
	protected void postAuthorize(RejectToBuy actionContext) throws ActionException {
	}

	@Override
	protected void updateDocument(DynamicEntity doc) throws ActionException {
		// Null documents are skipped.
		if (doc != null) {
			doc.put("status", "rejectedToBuy");
		}
	}

	@Override
	protected String getStatusFieldID() {
		return "status";
	}

}
