/*
 * Supplies AbstractOrderChargeUpdateAction with the field names of the invCharge collection. The
 * total amount for each charge row is looked up from the CustInvItem that the row's invItemId
 * names.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.action.ActionDispatcher;
import com.core.cbx.action.ActionRestriction;
import com.core.cbx.action.actionContext.ListEntities;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIExceptionHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Deprecated
public class InvChargeUpdateAction extends AbstractOrderChargeUpdateAction {

    @Override
    Map<String, String> getEntityFieldNameMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("collectionFieldID", "invCharge");
        map.put("calculateType", "calculateType");
        map.put("chargeAmt", "chargeAmt");
        map.put("chargeValue", "chargeValue");
        return map;
    }

    @Override
    @SuppressWarnings("unchecked")
    Object getTotalAmt(DynamicEntity dataSource, DynamicEntity chargeItem) {
        // The charge row stores the invoice item id as a String; a blank or null id yields a null
        // total without any lookup.
        String invItemId = (String) chargeItem.get("invItemId");
        if (StringUtils.isNotBlank(invItemId)) {
            // The lookup always queries version 1 of CustInvItem.
            ListEntities actionContext = new ListEntities("CustInvItem", 1);
            try {
                actionContext.setRestriction(ActionRestriction.eq("id",
                        invItemId));
                ActionDispatcher.execute(actionContext);
                List<DynamicEntity> items = (List<DynamicEntity>) actionContext.getResultValue("resultSet");
                // Exactly one match is needed: zero or several rows fall through to a null total.
                if (items != null && items.size() == 1) {
                    Object amount = items.get(0).get("invAmt");
                    return amount;
                }
            } catch (ActionException e) {
                // The handler's result is not thrown here, so a failed lookup also ends in a null
                // total.
                UIExceptionHandler.getInstance().handle(e);
            }
        }
        return null;
    }

}
