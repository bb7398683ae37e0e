/*
 * Shipment advice save action that recalculates the summary section from the helper's shipment
 * advice parameters before the base save runs. It gives new documents the draft status.
 */
package com.core.cbx.shipmentadvice.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.ShipmentCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class SaveDocAction extends BusinessSaveDocAction {

	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity shipmentAdviceEntity = actionContext.getDoc();
		Map<String, String> params = ShipmentCalculationHelper.initShipAdviceParameters();
		ShipmentCalculationHelper.summarySectionCalculate(shipmentAdviceEntity, params);
		super.process(actionContext);
	}

	/**
	 * This is the status a new document gets, the same draft value the save-and-confirm action
	 * puts in a blank status.
	 */
	@Override
	protected String getDefaultStatusWhenNew() {
		return "draft";
	}
}
