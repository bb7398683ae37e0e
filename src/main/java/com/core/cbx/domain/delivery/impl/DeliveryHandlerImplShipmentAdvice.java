/*
 * Copy-style delivery handler for shipment advice documents whose only customisation is a fixed
 * parameter map returned to the base handler. The map is built once when the class loads. The
 * document header gets synchronizeMode 1, and the vendor, forwarder and customer fields, keyed by
 * their field definition ids, each get synchronizeMode 2. Every instance returns that same map
 * object.
 */
package com.core.cbx.domain.delivery.impl;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.Map;

public class DeliveryHandlerImplShipmentAdvice extends DeliveryHandlerImplCopy{

	private static final CNTLogger LOGGER = LogFactory.getLogger(DeliveryHandlerImplShipmentAdvice.class);

	/**
	 * Default delivery handle params for ShipAdv entity.
	 * Payload example:
	 * {
	 * 	"$docHeader": {
	 * 		"synchronizeMode": 1
	 * 	},
	 * 	"<ShipmentAdvice.vendor field id>": {
	 * 		"synchronizeMode": 2
	 * 	},
	 * 	"<ShipmentAdvice.forwarder field id>": {
	 * 		"synchronizeMode": 2
	 * 	},
	 * 	"<ShipmentAdvice.customer field id>": {
	 * 		"synchronizeMode": 2
	 * 	}
	 * }
	 */
	private static final Map<String, Object> DELIVERY_HANDLE_PARAMS = new HashMap<String, Object>();

	static {

		Map<String, Object> docHeaderParams = new HashMap<String, Object>();
		docHeaderParams.put("synchronizeMode", 1);
		DELIVERY_HANDLE_PARAMS.put("$docHeader", docHeaderParams);

		// All three definition lookups run before any field entry is stored. If one lookup throws,
		// the map keeps only the $docHeader entry, and the error is logged instead of stopping
		// class loading.
		try {
			FieldDefinition shipmentAdviceVendorFieldDef = EntityDefManager.getFieldDefinition("ShipmentAdvice", "vendor");
			Map<String, Object> shipmentAdviceVendorParams = new HashMap<String, Object>();
			shipmentAdviceVendorParams.put("synchronizeMode", 2);

			FieldDefinition shipmentAdviceForwarderFieldDef = EntityDefManager.getFieldDefinition("ShipmentAdvice", "forwarder");
			Map<String, Object> shipmentAdviceForwarderParams = new HashMap<String, Object>();
			shipmentAdviceForwarderParams.put("synchronizeMode", 2);

			FieldDefinition shipmentAdviceCustomerFieldDef = EntityDefManager.getFieldDefinition("ShipmentAdvice", "customer");
			Map<String, Object> shipmentAdviceCustomerParams = new HashMap<String, Object>();
			shipmentAdviceCustomerParams.put("synchronizeMode", 2);

			DELIVERY_HANDLE_PARAMS.put(shipmentAdviceVendorFieldDef.getId(), shipmentAdviceVendorParams);
			DELIVERY_HANDLE_PARAMS.put(shipmentAdviceForwarderFieldDef.getId(), shipmentAdviceForwarderParams);
			DELIVERY_HANDLE_PARAMS.put(shipmentAdviceCustomerFieldDef.getId(), shipmentAdviceCustomerParams);
		} catch (DataException e) {
			LOGGER.error("ERROR","Cannot get Field Definition.", e);
		}
	}

	/**
	 * Returns the shared static map itself rather than a copy, so every caller sees the same
	 * entries.
	 */
	@Override
	protected Map<String, Object> getDeliveryHandleParams() {
		return DELIVERY_HANDLE_PARAMS;
	}
}
