/*
 * Delivery handler for Vpo documents that supplies the base copy handler with a parameter map
 * built once at class load. The header gets synchronizeMode 1, and the VpoItem itemId field, keyed
 * by its definition id, gets synchronizeMode 1 with isForReference false.
 */
package com.core.cbx.domain.delivery.impl;

import com.core.cbx.common.logging.CNTLogger;
import com.core.cbx.common.logging.LogFactory;
import com.core.cbx.data.def.EntityDefManager;
import com.core.cbx.data.def.entity.FieldDefinition;
import com.core.cbx.data.exception.DataException;

import java.util.HashMap;
import java.util.Map;

public class DeliveryHandlerImplVpo extends DeliveryHandlerImplCopy{

	private static final CNTLogger LOGGER = LogFactory.getLogger(DeliveryHandlerImplVpo.class);

	/**
	 * Default delivery handler params for Vpo entity.
	 * Payload example:
	 * {
	 * 	"$docHeader": {
	 * 		"synchronizeMode": 1
	 * 	},
	 * 	"<VpoItem.itemId field id>": {
	 * 		"synchronizeMode": 1,
	 * 		"isForReference": false
	 * 	}
	 * }
	 */
	private static final Map<String, Object> DELIVERY_HANDLE_PARAMS = new HashMap<String, Object>();

	static {

		Map<String, Object> docHeaderParams = new HashMap<String, Object>();
		docHeaderParams.put("synchronizeMode", 1);
		DELIVERY_HANDLE_PARAMS.put("$docHeader", docHeaderParams);

		// If the definition lookup throws, the map holds only the header entry, and the error is
		// logged rather than rethrown.
		try {
			FieldDefinition vpoItemItemIdFieldDef = EntityDefManager.getFieldDefinition("VpoItem", "itemId");
			Map<String, Object> vpoItemItemIdParams = new HashMap<String, Object>();
			vpoItemItemIdParams.put("synchronizeMode", 1);
			vpoItemItemIdParams.put("isForReference", Boolean.FALSE);

			DELIVERY_HANDLE_PARAMS.put(vpoItemItemIdFieldDef.getId(), vpoItemItemIdParams);
		} catch (DataException e) {
			LOGGER.error("ERROR","Cannot get Field Definition for: Entity<VpoItem>, Field<itemId>", e);
		}
	}

	/**
	 * Returns the one static map shared by every instance.
	 */
	@Override
	protected Map<String, Object> getDeliveryHandleParams() {
		return DELIVERY_HANDLE_PARAMS;
	}
}
