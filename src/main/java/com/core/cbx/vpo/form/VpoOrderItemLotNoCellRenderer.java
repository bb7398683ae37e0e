/*
 * Supplies the Vpo names used by the shared lot-number cell renderer: form key vpo, the vpoShipDtl
 * and vpoCharge grid ids, and lotNo as the field. A new map is built on each call.
 */
package com.core.cbx.vpo.form;

import com.core.cbx.base.form.OrderItemLotNoCellRenderer;

import java.util.HashMap;
import java.util.Map;

public class VpoOrderItemLotNoCellRenderer extends OrderItemLotNoCellRenderer {

    @Override
    protected Map<String, String> initializeAttributeMap() {
        Map<String, String> orderKeysMap = new HashMap<>();
        orderKeysMap.put("orderFormKey", "vpo");
        orderKeysMap.put("orderItemShipmentGridId", "vpoShipDtl");
        orderKeysMap.put("orderChargeGridId", "vpoCharge");
        orderKeysMap.put("orderItemLotNo", "lotNo");
        return orderKeysMap;
    }
}
