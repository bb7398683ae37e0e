/*
 * Supplies the shipment advice keys to the shared container-number renderer:
 * shipmentAdviceShipmentItems as the related entity id and shipmentAdvice as the module id.
 */
package com.core.cbx.shipmentadvice.form;

import com.core.cbx.base.form.ShipmentContainerContainerNoCellRenderer;

import java.util.HashMap;
import java.util.Map;

public class SAContainerContainerNoCellRenderer extends ShipmentContainerContainerNoCellRenderer {

	@Override
	protected Map<String, String> initializeAttributeMap() {
		// A new map is built on every call.
		Map<String, String> shipKeysMap = new HashMap<>();
		shipKeysMap.put("relatedEntityId", "shipmentAdviceShipmentItems");
		shipKeysMap.put("moduleId", "shipmentAdvice");
		return shipKeysMap;
	}
}
