/*
 * Supplies AbstractOrderChargeUpdateAction with the field names of the invChargeOnDoc collection,
 * and reads the total amount from the document's totalAmt field.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class InvChargeOnDocUpdateAction extends AbstractOrderChargeUpdateAction {

    @Override
    Map<String, String> getEntityFieldNameMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("collectionFieldID", "invChargeOnDoc");
        map.put("calculateType", "calculateType");
        map.put("chargeAmt", "chargeAmt");
        map.put("chargeValue", "chargeValue");
        return map;
    }

    @Override
    Object getTotalAmt(DynamicEntity dataSource, DynamicEntity chargeItem) {
        // A null data source gives a null total; the charge item is not consulted.
        if (dataSource != null) {
            return dataSource.get("totalAmt");
        }
        return null;
    }
}
