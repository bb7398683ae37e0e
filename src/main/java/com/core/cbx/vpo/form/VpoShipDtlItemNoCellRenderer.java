/*
 * Fills the base item-number renderer's attribute map, mapping the generic keys shipDtlCs,
 * shipDtlSize and shipDtlColor to their vpo-prefixed collection names.
 */
package com.core.cbx.vpo.form;

import com.core.cbx.base.form.ShipDtlItemNoCellRenderer;

import java.util.Map;

public class VpoShipDtlItemNoCellRenderer extends ShipDtlItemNoCellRenderer{
    @Override
    protected void setAttributeMap(Map<String, String> attributeMap) {
        attributeMap.put("shipDtlCs","vpoShipDtlCs");
        attributeMap.put("shipDtlSize","vpoShipDtlSize");
        attributeMap.put("shipDtlColor","vpoShipDtlColor");
    }
}
