/*
 * Gives the charge-update base action the field names for the document-level "osChargeOnDoc"
 * collection. It takes the total amount from the document itself, not from the charge row.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * UI Action for updating/copy header charge. This is called in Order Summary View - SalesOrder
 */
public class OsChargeOnDocUpdateAction extends AbstractOrderChargeUpdateAction {
    @Override
    Map<String, String> getEntityFieldNameMap() {
        // A fresh map is built on every call, so a caller that edits it does not affect later
        // calls.
        Map<String, String> map = new HashMap<String, String>();
        map.put("collectionFieldID", "osChargeOnDoc");
        map.put("calculateType", "calculateType");
        map.put("chargeValue", "chargeValue");
        return map;
    }

    @Override
    Object getTotalAmt(DynamicEntity dataSource, DynamicEntity chargeItem) {
        // A null data source yields null instead of throwing, and chargeItem is not read at all.
        if (dataSource != null) {
            return dataSource.get("totalAmt");
        }
        return null;
    }
}
