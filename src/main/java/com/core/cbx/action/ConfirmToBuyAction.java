/*
 * Moves a document to confirmedToBuy status inside a transaction, with an empty postAuthorize.
 * After processing it sends the VqConfirmedToBuy command carrying the context document, then runs
 * the parent's postprocess.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.ConfirmToBuy;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.JmsCommandUtil;
import com.core.cbx.data.entity.DynamicEntity;

public class ConfirmToBuyAction<T extends ConfirmToBuy> extends
		AbstractMarkWorkflowStatusWithVersionAction<T> implements Transactional {

	protected void postAuthorize(ConfirmToBuy t) throws ActionException {

	}

	protected void updateDocument(DynamicEntity doc) throws ActionException {
		if(doc!=null) {
			doc.put("status", "confirmedToBuy");
		}
	}

	@Override
	protected String getStatusFieldID() {
		return "status";
	}


	@Override
	protected void postprocess(T actionContext) throws ActionException {

		DynamicEntity vqEntity = actionContext.getDoc();
		// With no document, neither the command nor the parent postprocess runs.
		if (vqEntity == null) {
			logger.debug("vqEntity is null");
			return;
		}
		JmsCommandUtil.sendCommandWithDoc(vqEntity, "VqConfirmedToBuy");
		super.postprocess(actionContext);
	}

}
