/*
 * Extends the fact SaveAndConfirmAction and keeps its preprocess and process steps. In postprocess
 * it runs a MasterProfileUpdateWorkerAction on the document, then delegates to the parent's
 * postprocess.
 */
package com.core.cbx.fact.action;

import com.core.cbx.action.actionContext.SaveAndConfirm;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.MasterProfileUpdateWorkerAction;
import com.core.cbx.data.entity.DynamicEntity;

public class ApplyUpdatesAction extends SaveAndConfirmAction{

	@Override
	protected void postprocess(SaveAndConfirm actionContext) throws ActionException {
		DynamicEntity doc = actionContext.getDoc();
		
		new MasterProfileUpdateWorkerAction(doc).execute();

		super.postprocess(actionContext);
	}
}
