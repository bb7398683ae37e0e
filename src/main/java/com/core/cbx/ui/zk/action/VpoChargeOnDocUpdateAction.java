/*
 * Gives AbstractOrderChargeUpdateAction the field names of the vpoChargeOnDoc collection and the
 * total amount it asks for. That total is the pure total amount over every vpoShipDtl row of the
 * order. It is computed by OrderCalculationHelper with a color/size cache built from the order's
 * vpoItem rows.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;
import com.core.cbx.vpo.action.VpoCalculationHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class VpoChargeOnDocUpdateAction extends AbstractOrderChargeUpdateAction{

    @Override
    Map<String, String> getEntityFieldNameMap() {
        // Keys are the generic names the base class looks up, and values are this document's
        // fields. Only collectionFieldID differs from its key.
        Map<String, String> map = new HashMap<String, String>(); 
        map.put("collectionFieldID", "vpoChargeOnDoc");
        map.put("calculateType", "calculateType");
        map.put("chargeAmt", "chargeAmt");
        map.put("chargeValue", "chargeValue");        
        return map;
    }
    
    @Override
    Object getTotalAmt(DynamicEntity dataSource, DynamicEntity chargeItem) {
        Collection<DynamicEntity> vpoShipDtlList = BusinessUtil.getList(dataSource, "vpoShipDtl");
        Collection<DynamicEntity> vpoItemList = BusinessUtil.getList(dataSource, "vpoItem");   
        
        // Filled by initItemCsMap from the order items, so the calculation can look up item
        // color/size rows by key.
        Map<String, DynamicEntity> vpoItemCsCache = new HashMap<String, DynamicEntity>();
        VpoCalculationHelper.initItemCsMap(vpoItemCsCache, vpoItemList);
        
        // Translates the helper's generic key names to the field names on vpoShipDtl, its
        // color/size rows and vpoItem.
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyOrderItemId", "vpoItemId");
        params.put("keyShipDtlCsId", "vpoShipDtlCs");
        params.put("keyShipDtlQty", "qty");
        params.put("keyShipDtlCsQty", "colorSizeQty");
        
        params.put("keySpecColorId", "specColorId");
        params.put("keySpecSizeId", "specSizeId");
        
        params.put("keyShipDtlCsPrice", "price");
        params.put("keySellPrice", "sellPrice");

        Object totalAmt = null;
        
        // The helper returns a map that may also hold quantities; only the totalAmt entry is used.
        try {
            Map<String,Number> amtAndQty = OrderCalculationHelper.getPureTotalAmtAndQty(vpoShipDtlList, vpoItemCsCache, params);
            totalAmt = amtAndQty.get("totalAmt");
        } catch (CalculationException e) {
            // On a CalculationException the error goes to the UI handler and totalAmt stays null,
            // so the caller gets no total.
            UIExceptionHandler.getInstance().handle(e);
        }
        
        return totalAmt;
    }
    
}
