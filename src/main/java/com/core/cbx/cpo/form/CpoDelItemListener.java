/*
 * Adds one delete-type relation to the inherited list when item rows are deleted, pairing the
 * cpoShipDtl collection's cpoItemId values with the deleted row's id key.
 */
package com.core.cbx.cpo.form;

import com.core.cbx.order.OrderDelItemListener;

import java.util.HashMap;
import java.util.Map;

public class CpoDelItemListener extends OrderDelItemListener {

	@Override
	protected void initSelfModuleRelateMapList(Map<String, Object> actContext) {
		Map<String, String> cpoShipDtlMap = new HashMap<String, String>();
		cpoShipDtlMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeDelete");
		cpoShipDtlMap.put("selfModuleRelateMapListCollectionKey", "cpoShipDtl");
		cpoShipDtlMap.put("selfModuleRelateMapLisCollectionValueKey", "cpoItemId");
		cpoShipDtlMap.put("selfModuleRelateMapLisRowKey", "id");
		selfModuleRelateMapList.add(cpoShipDtlMap);
	}

}
