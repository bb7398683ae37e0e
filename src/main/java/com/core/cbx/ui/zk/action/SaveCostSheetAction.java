/*
 * Saves a cost sheet from its composer. The method first runs the parent class's process, then
 * pushes the bound UI values into the datasource. It then dispatches SaveCostSheet with the parent
 * document and the updated datasource.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.actionContext.SaveCostSheet;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.cost.form.AbstractCostSheetAction;
import com.core.cbx.cost.form.CostComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.resource.service.LabelManager;
import com.core.cbx.ui.zk.util.CbxUiUtils;

import java.util.Map;

import org.zkoss.zk.ui.WrongValueException;

public class SaveCostSheetAction extends AbstractCostSheetAction {

	@Override
	public void process(Map<String, Object> actContext)
			throws ActionException {
		super.process(actContext);

		CostComposer composer = (CostComposer) actContext.get("$composer");

		/**
		 * synchronize the UI data to composer object
		 */
		try {
			// This must run before the datasource is read below, or values typed in the UI would
			// not be part of the save.
			composer.getBinder().saveAll();
		} catch (WrongValueException ex) {
			// validation errors are only logged here
			logger.info("Get ZK WrongValueException but needn't handle, component ID: "
					+ ex.getComponent().getId()
					+ ", message: "
					+ ex.getMessage());
		}

		DynamicEntity datasource = (DynamicEntity) composer.getDatasource();
		DynamicEntity parentDoc = composer.getParentDoc();
		// The save runs even after a WrongValueException, using whatever values were bound before
		// the error.
		SaveCostSheet saveCostSheet = new SaveCostSheet(parentDoc, datasource);
		ActionDispatcher.execute(saveCostSheet);
	}

	protected String getPromptMessage(Map<String, Object> actionContext) {

		return LabelManager.getInstance().getLabel(
				"lbl.message.common.saveDoc", CbxUiUtils.getCurrentLocale());
	}

}
