/*
 * Shipment save action that recomputes totalItems from the shipItem collection before the base
 * save runs. It gives new documents the draft status.
 */
package com.core.cbx.shipment.action;

import com.core.cbx.action.BusinessSaveDocAction;
import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.actionContext.SaveDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;

public class SaveDocAction extends BusinessSaveDocAction {

	@Override
	protected void process(SaveDoc actionContext) throws ActionException {
		DynamicEntity shipEntity = actionContext.getDoc();
		Collection<DynamicEntity> shipItemList = shipEntity.getEntityCollection("shipItem");
		OrderCalculationHelper.calculationAndSetTotalField(shipEntity, "totalItems", shipItemList);
		super.process(actionContext);
	}

	/**
	 * This is the status a new document gets, the same draft value the shipment save-and-confirm
	 * action puts in a blank status.
	 */
	@Override
	protected String getDefaultStatusWhenNew() {
		return "draft";
	}
}
