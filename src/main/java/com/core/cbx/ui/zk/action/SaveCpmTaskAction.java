package com.core.cbx.ui.zk.action;

import com.core.cbx.action.actionContext.SaveCpmTask;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BasePopupComposer;
import com.core.cbx.ui.zk.cul.PopupCustomWin;

import java.util.Map;

/**
 * Saves a CPM task through a SaveCpmTask context built from the datasource. Run from a popup
 * over the task form (its batch update), it closes the popup and saves the form's task.
 */
public class SaveCpmTaskAction extends BaseSaveDocAction<SaveCpmTask> {

	@Override
	protected void init(Map<String, Object> actionContext) {
		Object composer = actionContext.get("$composer");
		if (composer instanceof BasePopupComposer) {
			((PopupCustomWin) ((BasePopupComposer) composer).getView()).onClose();
			actionContext.put("$composer", ((BasePopupComposer) composer).getParentComposer());
		}
	}

	@Override
	protected SaveCpmTask buildContext(DynamicEntity datasource) {
		return new SaveCpmTask(datasource);
	}

}
