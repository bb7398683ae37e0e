/*
 * Delivery handler for Vq documents whose only customisation is the parameter map handed to the
 * base copy handler. The map is filled once in a static initialiser. The header gets
 * synchronizeMode 1, and five Vq fields (rfqId, briefId, requestedSpecId, itemId and vendorId)
 * each get synchronizeMode 2 under their field definition id. Every instance returns the same map.
 */
package com.core.cbx.domain.delivery.impl;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.Map;

public class DeliveryHandlerImplVq extends DeliveryHandlerImplCopy{

	private static final CNTLogger LOGGER = LogFactory.getLogger(DeliveryHandlerImplVq.class);

	/**
	 * Default delivery handler params for Vq entity.
	 * Payload example:
	 * {
	 * 	"$docHeader": {
	 * 		"synchronizeMode": 1
	 * 	},
	 * 	"<Vq.rfqId field id>": {
	 * 		"synchronizeMode": 2
	 * 	},
	 * 	"<Vq.briefId field id>": {
	 * 		"synchronizeMode": 2
	 * 	},
	 * 	"<Vq.requestedSpecId field id>": {
	 * 		"synchronizeMode": 2
	 * 	},
	 * 	"<Vq.itemId field id>": {
	 * 		"synchronizeMode": 2
	 * 	},
	 * 	"<Vq.vendorId field id>": {
	 * 		"synchronizeMode": 2
	 * 	}
	 * }
	 */
	private static final Map<String, Object> DELIVERY_HANDLE_PARAMS = new HashMap<String, Object>();

	static {

		Map<String, Object> docHeaderParams = new HashMap<String, Object>();
		docHeaderParams.put("synchronizeMode", 1);
		DELIVERY_HANDLE_PARAMS.put("$docHeader", docHeaderParams);

		// All five definitions are resolved before any is stored, so a lookup failure on any one
		// of them leaves only the header entry. The DataException is logged, and class loading
		// continues.
		try {

			FieldDefinition vqRfqIdFieldDef = EntityDefManager.getFieldDefinition("Vq", "rfqId");
			Map<String, Object> vqRfqIdParams = new HashMap<String, Object>();
			vqRfqIdParams.put("synchronizeMode", 2);

			FieldDefinition vqBriefIdFieldDef = EntityDefManager.getFieldDefinition("Vq", "briefId");
			Map<String, Object> vqBriefIdParams = new HashMap<String, Object>();
			vqBriefIdParams.put("synchronizeMode", 2);

			FieldDefinition vqRequestedSpecIdFieldDef = EntityDefManager.getFieldDefinition("Vq", "requestedSpecId");
			Map<String, Object> vqRequestedSpecIdParams = new HashMap<String, Object>();
			vqRequestedSpecIdParams.put("synchronizeMode", 2);

			FieldDefinition vqItemIdFieldDef = EntityDefManager.getFieldDefinition("Vq", "itemId");
			Map<String, Object> vqItemIdParams = new HashMap<String, Object>();
			vqItemIdParams.put("synchronizeMode", 2);

			FieldDefinition vqVendorIdFieldDef = EntityDefManager.getFieldDefinition("Vq", "vendorId");
			Map<String, Object> vqVendorIdParams = new HashMap<String, Object>();
			vqVendorIdParams.put("synchronizeMode", 2);

			// Entries are keyed by definition id, so lookups by the base handler must use those
			// ids, not the field names.
			DELIVERY_HANDLE_PARAMS.put(vqRfqIdFieldDef.getId(), vqRfqIdParams);
			DELIVERY_HANDLE_PARAMS.put(vqBriefIdFieldDef.getId(), vqBriefIdParams);
			DELIVERY_HANDLE_PARAMS.put(vqRequestedSpecIdFieldDef.getId(), vqRequestedSpecIdParams);
			DELIVERY_HANDLE_PARAMS.put(vqItemIdFieldDef.getId(), vqItemIdParams);
			DELIVERY_HANDLE_PARAMS.put(vqVendorIdFieldDef.getId(), vqVendorIdParams);

		} catch (DataException e) {
			LOGGER.error("ERROR","Cannot get Field Definition.", e);
		}
	}

	/**
	 * Returns the static map itself; it is not rebuilt or copied on each call.
	 */
	@Override
	protected Map<String, Object> getDeliveryHandleParams() {
		return DELIVERY_HANDLE_PARAMS;
	}
}
