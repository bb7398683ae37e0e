/*
 * Gives AbstractOrderChargeUpdateAction the vpoCharge field names and a per-charge total. The
 * total is taken from the order item that the charge row points to. It equals the item's average
 * price multiplied by its planned quantity.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.common.calculation.CalculationException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class VpoChargeUpdateAction extends AbstractOrderChargeUpdateAction {

    @Override
    Map<String, String> getEntityFieldNameMap() {
        // Maps generic keys to vpoCharge fields. The names match except collectionFieldID.
        Map<String, String> map = new HashMap<String, String>(); 
        map.put("collectionFieldID", "vpoCharge");
        map.put("calculateType", "calculateType");
        map.put("chargeAmt", "chargeAmt");
        map.put("chargeValue", "chargeValue");        
        return map;
    }
    
    @Override
    Object getTotalAmt(DynamicEntity dataSource, DynamicEntity chargeItem) {
        
       // A charge with no linked vpoItemId returns null, and so does a linked item whose planedQty
       // is null.
       DynamicEntity vpoItem = (DynamicEntity) chargeItem.get("vpoItemId");
       if(vpoItem == null) {
           return null;
       }
       
       BigDecimal itemTotalAmt = BigDecimal.ZERO;
       if(vpoItem.get("planedQty") == null) {
           return null;
       } else {
           Map<String, String> params = new HashMap<String, String>();
           params.put("keyShipDtlCsPrice", "price");
           params.put("keyItemCsId", "vpoItemCs");
           params.put("keySellPrice", "sellPrice");
           
           BigDecimal price = BigDecimal.ZERO;
           try {
               // If the helper throws, the error is shown through the UI handler and price stays
               // zero, so the method returns zero rather than null.
               price = OrderCalculationHelper.getAveragePrice(vpoItem, params);
           } catch (CalculationException e) {
                UIExceptionHandler.getInstance().handle(e);
           }
           
           Long planedQty = vpoItem.getLong("planedQty");
           // Example: an average price of 2.50 and planedQty 40 give 100.00. The scale follows the
           // price, because the quantity BigDecimal has scale zero.
           itemTotalAmt = price.multiply(new BigDecimal(planedQty.longValue()));
           return itemTotalAmt;
           
       }
    }
    
}
