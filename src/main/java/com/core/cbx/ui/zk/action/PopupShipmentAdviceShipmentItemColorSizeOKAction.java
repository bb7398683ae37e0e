/*
 * Shipment advice item step for the color/size popup's OK: runs the item color/size update on the
 * popup's copy, then copies sizes, colors, color/size rows and sentQty back to the original item.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

public class PopupShipmentAdviceShipmentItemColorSizeOKAction extends PopupColorSizeOKAction {

	/**
	 * Do other logic
	 */
	@Override
	protected void doLogic(DynamicEntity orginalDataSource, DynamicEntity currDataSource) {
		// Runs before copying, so the values copied back include what the update changes on the
		// copy.
		new ShipmentAdviceUpdateShipmentItemCSAction().updateButtionAction(currDataSource);
		orginalDataSource.putValue("shipmentAdviceItemSizes",
		                currDataSource.get("shipmentAdviceItemSizes"));
		orginalDataSource.putValue("shipmentAdviceItemColors",
		                currDataSource.get("shipmentAdviceItemColors"));
		orginalDataSource.putValue("shipmentAdviceItemCS",
		                currDataSource.get("shipmentAdviceItemCS"));
		orginalDataSource.putValue("sentQty", currDataSource.get("sentQty"));
	}

}
