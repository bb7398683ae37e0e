/*
 * Adds grid filter criteria for the QC popup after the base composition. When both vendorId and
 * itemId of the datasource resolve to non-empty ids, it builds one criterion for each and stores
 * them in a map under arg's gridCriteria key.
 */
package com.core.cbx.ui.popup;

import com.core.cbx.action.util.BusinessUtil;
import com.core.cbx.data.search.entity.Expression;
import com.core.cbx.ui.zk.composer.BasePopupComposer;

import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;

public class PopVpoShipDtlQcComposer extends BasePopupComposer {
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        String vendorId = BusinessUtil.getSaftIDValue(this.getDatasource().get("vendorId"));
        String itemId = BusinessUtil.getSaftIDValue(this.getDatasource().get("itemId"));
        // Both ids are required: if either is empty, no criteria are added at all, rather than
        // filtering on the one that is present.
        if (!"".equals(vendorId) && !"".equals(itemId)) {
            Map<String, Expression> otherCriteriaMap = new HashMap<String, Expression>();
            Expression eqVendorIdCriteria = new Expression("vendorId",
            		Expression.toStaticOperandStr(vendorId), 11, 2);
            Expression eqItemIdotherCriteria = new Expression("itemId",
            		Expression.toStaticOperandStr(itemId), 11, 2);
            // The map keys match the field names, so the two criteria sit side by side under
            // distinct keys.
            otherCriteriaMap.put("vendorId", eqVendorIdCriteria);
            otherCriteriaMap.put("itemId", eqItemIdotherCriteria);
            arg.put("gridCriteria", otherCriteriaMap);
        }
    }
}
