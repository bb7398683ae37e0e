/*
 * Gives the shared container-number cell renderer the shipment booking keys: the related entity id
 * shipmentBookingShipmentItems and the module id shipmentBooking.
 */
package com.core.cbx.shipmentbooking.form;

import com.core.cbx.base.form.ShipmentContainerContainerNoCellRenderer;

import java.util.HashMap;
import java.util.Map;

public class SBContainerContainerNoCellRenderer extends
ShipmentContainerContainerNoCellRenderer {

	@Override
	protected Map<String, String> initializeAttributeMap() {
		Map<String, String> shipKeysMap = new HashMap<String,String>();
		shipKeysMap.put("relatedEntityId", "shipmentBookingShipmentItems");
		shipKeysMap.put("moduleId", "shipmentBooking");
		return shipKeysMap;
	}

}
