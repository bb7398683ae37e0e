/*
 * Item pre-import worker whose execute override has an empty body, so it does no work when called.
 */
package com.core.cbx.item.workerAction;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.action.workerAction.AbstractPreImportWorkerAction;

public class PreImportWorkerAction extends AbstractPreImportWorkerAction{

	public PreImportWorkerAction() {
		super();
	}
	@Override
	public void execute() throws ActionException {
	}

}
