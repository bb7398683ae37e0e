/*
 * Same shape as the item delete listener but for shipment rows: adds one rule of type delete that
 * names the vpoShipDtl collection, its vpoShipId field and the deleted row's id key.
 */
package com.core.cbx.vpo.form;

import com.core.cbx.order.OrderDelItemListener;

import java.util.HashMap;
import java.util.Map;

public class VpoDelShipListener extends OrderDelItemListener {
    @Override
    protected void initSelfModuleRelateMapList(Map<String, Object> actContext) {
        Map<String, String> vpoShipDtlMap = new HashMap<>();

        vpoShipDtlMap.put("selfModuleRelateMapLisRelateMapType", "selfModuleRelateMapLisRelateMapTypeDelete");
        vpoShipDtlMap.put("selfModuleRelateMapListCollectionKey", "vpoShipDtl");
        vpoShipDtlMap.put("selfModuleRelateMapLisCollectionValueKey", "vpoShipId");
        vpoShipDtlMap.put("selfModuleRelateMapLisRowKey", "id");
        selfModuleRelateMapList.add(vpoShipDtlMap);
    }
}
