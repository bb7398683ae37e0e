/*
 * Adds one delete-type relation for shipment deletions, pairing cpoShipDtl rows' cpoShipId with
 * the deleted row's id.
 */
package com.core.cbx.cpo.form;

import com.core.cbx.order.OrderDelItemListener;

import java.util.HashMap;
import java.util.Map;

public class CpoDelShipListener extends OrderDelItemListener {

	@Override
	protected void initSelfModuleRelateMapList(Map<String, Object> actContext) {
		Map<String, String> cpoShipDtlMap = new HashMap<String, String>();
		cpoShipDtlMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeDelete");
		cpoShipDtlMap.put("selfModuleRelateMapListCollectionKey", "cpoShipDtl");
		cpoShipDtlMap.put("selfModuleRelateMapLisCollectionValueKey", "cpoShipId");
		cpoShipDtlMap.put("selfModuleRelateMapLisRowKey", "id");
		// The item listener sets no skip-new-row entry, while this one sets it to NO.
		cpoShipDtlMap.put("selfModuleRelateMapLisSkipNewRow", "NO");
		selfModuleRelateMapList.add(cpoShipDtlMap);
	}

}
