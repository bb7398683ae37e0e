/*
 * Save-and-confirm for external documents. In postprocess it first runs a SendDocumentWorkerAction
 * on the action's document and then the inherited postprocessing. If sending throws, the inherited
 * step does not run.
 */
package com.core.cbx.externaldocument.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.SendDocumentWorkerAction;

public class SaveAndConfirmAction extends com.core.cbx.action.SaveAndConfirmAction {

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		new SendDocumentWorkerAction(actionContext.getDoc()).execute();
		super.postprocess(actionContext);
	}
	
	
}
