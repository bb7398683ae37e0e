package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SaveCpmTask;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Saves a CPM task through a SaveCpmTask context built from the datasource.
 */
public class SaveCpmTaskAction extends BaseSaveDocAction<SaveCpmTask> {

	@Override
	protected SaveCpmTask buildContext(DynamicEntity datasource) {
		return new SaveCpmTask(datasource);
	}

}
