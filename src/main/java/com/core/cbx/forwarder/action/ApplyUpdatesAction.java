/*
 * Extends the forwarder save-and-confirm action so that confirming also updates the master profile
 * from the document. The worker action runs before the base post-processing.
 */
package com.core.cbx.forwarder.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.MasterProfileUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class ApplyUpdatesAction extends SaveAndConfirmAction {
	
	/* Postprocess for confirm */
	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity doc = (DynamicEntity)actionContext.getDoc();
		
		/* Update Master Profile*/
		MasterProfileUpdateWorkerAction wa = new MasterProfileUpdateWorkerAction(doc);
		// Runs before super.postprocess, so the master profile is updated before the inherited
		// confirm post-processing.
		wa.execute();
		
		super.postprocess(actionContext);
	}
}
