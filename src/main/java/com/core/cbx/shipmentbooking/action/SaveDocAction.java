/*
 * Saves a shipment booking after recalculating its summary amounts with the shared shipment
 * calculation helper, then hands off to the business save.
 */
package com.core.cbx.shipmentbooking.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.ShipmentCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

public class SaveDocAction extends BusinessSaveDocAction {

	/**
	 * call ShipmentCalculationHelper to do summary amount calculating.
	 */
	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		// The summary calculation runs before super.process, so the base save sees the
		// recalculated totals.
		DynamicEntity shipmentBookingEntity = actionContext.getDoc();
		Map<String, String> params = ShipmentCalculationHelper.initShipBookParameters();
		ShipmentCalculationHelper.summarySectionCalculate(shipmentBookingEntity,params);
		super.process(actionContext);
	}

	/**
	 * New documents get draft as their default status.
	 */
	@Override
	protected String getDefaultStatusWhenNew() {
		return "draft";
	}

}
