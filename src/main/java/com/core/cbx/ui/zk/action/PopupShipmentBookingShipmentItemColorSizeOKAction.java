/*
 * Shipment booking item step for the color/size popup's OK: runs the booking item color/size
 * update on the popup's copy, then copies sizes, colors, color/size rows and bookedQty back to the
 * original item.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

public class PopupShipmentBookingShipmentItemColorSizeOKAction extends PopupColorSizeOKAction {

	/**
	 * Do other logic
	 */
	@Override
	protected void doLogic(DynamicEntity orginalDataSource, DynamicEntity currDataSource) {
		// Runs first so the copied bookedQty and rows reflect what the update sets on the copy.
		new ShipmentBookingUpdateShipmentItemCSAction().updateButtionAction(currDataSource);
		orginalDataSource.putValue("shipmentBookingItemSizes",
		                currDataSource.get("shipmentBookingItemSizes"));
		orginalDataSource.putValue("shipmentBookingItemColors",
		                currDataSource.get("shipmentBookingItemColors"));
		orginalDataSource.putValue("shipmentBookingItemCS",
		                currDataSource.get("shipmentBookingItemCS"));
		orginalDataSource
		                .putValue("bookedQty", currDataSource.get("bookedQty"));
	}

}
