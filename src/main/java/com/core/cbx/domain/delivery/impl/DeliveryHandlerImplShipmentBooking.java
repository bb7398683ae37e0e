/*
 * Delivery handler for shipment booking documents that extends the copy handler only to supply its
 * parameter map. The map is filled once in a static initialiser: synchronizeMode 1 for the
 * $docHeader entry and synchronizeMode 2 for the vendor, forwarder and customer fields. Those
 * three are keyed by the ids of their ShipmentBooking field definitions, not by field names.
 */
package com.core.cbx.domain.delivery.impl;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.Map;

public class DeliveryHandlerImplShipmentBooking extends DeliveryHandlerImplCopy{

	private static final CNTLogger LOGGER = LogFactory.getLogger(DeliveryHandlerImplShipmentBooking.class);

	/**
	 * Default delivery handle params for ShipBook entity.
	 * Payload example:
	 * {
	 * 	"$docHeader": {
	 * 		"synchronizeMode": 1
	 * 	},
	 * 	"<ShipmentBooking.vendor field id>": {
	 * 		"synchronizeMode": 2
	 * 	},
	 * 	"<ShipmentBooking.forwarder field id>": {
	 * 		"synchronizeMode": 2
	 * 	},
	 * 	"<ShipmentBooking.customer field id>": {
	 * 		"synchronizeMode": 2
	 * 	}
	 * }
	 */
	private static final Map<String, Object> DELIVERY_HANDLE_PARAMS = new HashMap<String, Object>();

	static {

		Map<String, Object> docHeaderParams = new HashMap<String, Object>();
		docHeaderParams.put("synchronizeMode", 1);
		DELIVERY_HANDLE_PARAMS.put("$docHeader", docHeaderParams);
		// The three field entries are stored only after all three definitions resolve. A
		// DataException from any lookup therefore leaves the header entry alone in the map; the
		// exception is logged and not rethrown.
		try {
			FieldDefinition shipmentBookingVendorFieldDef = EntityDefManager.getFieldDefinition("ShipmentBooking", "vendor");
			Map<String, Object> shipmentBookingVendorParams = new HashMap<String, Object>();
			shipmentBookingVendorParams.put("synchronizeMode", 2);

			FieldDefinition shipmentBookingForwarderFieldDef = EntityDefManager.getFieldDefinition("ShipmentBooking", "forwarder");
			Map<String, Object> shipmentBookingForwarderParams = new HashMap<String, Object>();
			shipmentBookingForwarderParams.put("synchronizeMode", 2);

			FieldDefinition shipmentBookingCustomerFieldDef = EntityDefManager.getFieldDefinition("ShipmentBooking", "customer");
			Map<String, Object> shipmentBookingCustomerParams = new HashMap<String, Object>();
			shipmentBookingCustomerParams.put("synchronizeMode", 2);

			DELIVERY_HANDLE_PARAMS.put(shipmentBookingVendorFieldDef.getId(), shipmentBookingVendorParams);
			DELIVERY_HANDLE_PARAMS.put(shipmentBookingForwarderFieldDef.getId(), shipmentBookingForwarderParams);
			DELIVERY_HANDLE_PARAMS.put(shipmentBookingCustomerFieldDef.getId(), shipmentBookingCustomerParams);

		} catch (DataException e) {
			LOGGER.error("ERROR","Cannot get Field Definition.", e);
		}
	}

	/**
	 * Hands the base handler the single static map shared by all instances; it is not copied per
	 * call.
	 */
	@Override
	protected Map<String, Object> getDeliveryHandleParams() {
		return DELIVERY_HANDLE_PARAMS;
	}
}
