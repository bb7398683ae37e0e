package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * UI Action for updating/copy header charge. This is called in Order Summary View - SalesOrder - Charge On Doc Tab
 * 
 * @deprecated This is obsolete.
 */
@Deprecated
public class OsChargeUpdateOnDocAction extends AbstractOrderChargeUpdateAction {
    /**
     * Field map is the same as OsChargeOnDocUpdateAction's; both target the "osChargeOnDoc"
     * collection.
     */
    @Override
    Map<String, String> getEntityFieldNameMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("collectionFieldID", "osChargeOnDoc");
        map.put("calculateType", "calculateType");
        map.put("chargeValue", "chargeValue");
        return map;
    }

    /**
     * Total comes from the document's totalAmt. chargeItem is not used, and a null document gives
     * null.
     */
    @Override
    Object getTotalAmt(DynamicEntity dataSource, DynamicEntity chargeItem) {
        if (dataSource != null) {
            return dataSource.get("totalAmt");
        }
        return null;
    }
}
