/*
 * Customizes order row deletion for containers. It registers one relation map that ties
 * shipmentBookingShipmentItems, through their shipmentBookingContainer value, to the row id, using
 * the delete relation type.
 */
package com.core.cbx.shipmentbooking.form;

import com.core.cbx.order.OrderDelItemListener;

import java.util.HashMap;
import java.util.Map;

public class ShipmentBookingDelContainerListener extends OrderDelItemListener {

	@Override
	protected void initSelfModuleRelateMapList(Map<String, Object> actContext) {
		

		// The base listener reads these keys back, so their spelling must match it exactly.
		Map<String, String> shipmentBookingShipItemMap = new HashMap<>();
		shipmentBookingShipItemMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeDelete");
		shipmentBookingShipItemMap.put("selfModuleRelateMapListCollectionKey", "shipmentBookingShipmentItems");
		shipmentBookingShipItemMap.put("selfModuleRelateMapLisCollectionValueKey", "shipmentBookingContainer");
		shipmentBookingShipItemMap.put("selfModuleRelateMapLisRowKey", "id");
		selfModuleRelateMapList.add(shipmentBookingShipItemMap);
	}

}
