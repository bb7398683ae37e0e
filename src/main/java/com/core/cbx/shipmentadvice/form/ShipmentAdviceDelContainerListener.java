/*
 * Adds one relation entry to the base delete-item listener. The entry ties the
 * shipmentAdviceShipmentItems collection to its shipmentAdviceContainer value, matched on the row
 * key id, with the delete relation type.
 */
package com.core.cbx.shipmentadvice.form;

import com.core.cbx.order.OrderDelItemListener;

import java.util.HashMap;
import java.util.Map;

public class ShipmentAdviceDelContainerListener extends OrderDelItemListener {

	@Override
	protected void initSelfModuleRelateMapList(Map<String, Object> actContext) {
		Map<String, String> shipmentAdviceShipItemMap = new HashMap<>();
		shipmentAdviceShipItemMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeDelete");
		shipmentAdviceShipItemMap.put("selfModuleRelateMapListCollectionKey", "shipmentAdviceShipmentItems");
		shipmentAdviceShipItemMap.put("selfModuleRelateMapLisCollectionValueKey", "shipmentAdviceContainer");
		shipmentAdviceShipItemMap.put("selfModuleRelateMapLisRowKey", "id");
		// The entry is appended to the inherited list, so each call adds one more entry.
		selfModuleRelateMapList.add(shipmentAdviceShipItemMap);
	}
}
