package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * UI Action for updating charge. This is obsolete.
 * This is called in Order Summary View - Sales Order
 * 
 * @deprecated
 */
@Deprecated
public class OsChargeUpdateAction extends AbstractOrderChargeUpdateAction {
    /**
     * Same keys as the on-doc variants, but the collection is "osCharge".
     */
    @Override
    Map<String, String> getEntityFieldNameMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("collectionFieldID", "osCharge");
        map.put("calculateType", "calculateType");
        map.put("chargeValue", "chargeValue");
        return map;
    }

    /**
     * Line charges take totalAmt from the charge's linked osItemId entity, so dataSource is not
     * used. Null when the charge has no item.
     */
    @Override
    Object getTotalAmt(DynamicEntity dataSource, DynamicEntity chargeItem) {
        Object osItem = chargeItem.get("osItemId");
        if (osItem != null) {
            return ((DynamicEntity) osItem).get("totalAmt");
        }
        return null;
    }
}
