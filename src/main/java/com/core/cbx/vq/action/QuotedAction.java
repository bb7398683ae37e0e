/*
 * Moves a quote's "status" to "quoted" inside a transaction, then publishes a "VqQuoted" command
 * that carries the document. The base mark-status action performs the versioned update through
 * updateDocument and getStatusFieldID.
 */
package com.core.cbx.vq.action;

import com.core.cbx.action.AbstractMarkWorkflowStatusWithVersionAction;
import com.core.cbx.action.Transactional;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.util.JmsCommandUtil;
import com.core.cbx.data.entity.DynamicEntity;

public class QuotedAction<T extends Quoted> extends AbstractMarkWorkflowStatusWithVersionAction<T> implements
		Transactional {

	@Override
	protected void postprocess(T actionContext) throws ActionException {
		// Base postprocessing (read mark, delivery, unlock) runs first, then a VqQuoted command
		// carrying the updated document is published.
		super.postprocess(actionContext);

		DynamicEntity vqEntity = actionContext.getDoc();
		JmsCommandUtil.sendCommandWithDoc(vqEntity, "VqQuoted");
	}

	/**
	 * Empty body, so no extra authorization step runs for this context.
	 */
	protected void postAuthorize(Quoted actionContext) throws ActionException {
	}

	@Override
	protected void updateDocument(DynamicEntity doc) throws ActionException {
		// A null document is skipped rather than causing a failure.
		if (doc != null) {
			doc.put("status", "quoted");
		}
	}

	@Override
	protected String getStatusFieldID() {
		return "status";
	}

}
