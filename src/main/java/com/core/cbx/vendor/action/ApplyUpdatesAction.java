/*
 * Extends the vendor save-and-confirm action so that, after saving and confirming, a
 * MasterProfileUpdateWorkerAction runs on the saved document, followed by the inherited
 * postprocess.
 */
package com.core.cbx.vendor.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.MasterProfileUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class ApplyUpdatesAction extends SaveAndConfirmAction {

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		// Update the master profile from this document
		DynamicEntity doc = actionContext.getDoc();
		MasterProfileUpdateWorkerAction workerAction = new MasterProfileUpdateWorkerAction(doc);
		workerAction.execute();
		super.postprocess(actionContext);
	}
}
