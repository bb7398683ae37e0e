/*
 * Fills the attribute map of a PopupShipDtlColorSizeComposer subclass, mapping generic order and
 * ship-detail key names onto CPO-specific collection, field and entity names.
 */
package com.core.cbx.ui.popup;

import java.util.Map;

public class PopupCpoShipCSQtyComposer extends PopupShipDtlColorSizeComposer {

    private static final long serialVersionUID = 1L;

    @Override
    protected void setAttributeMap(Map<String, String> attributeMap) {
        initAttributeMap(attributeMap);
    }

    /**
     * Static and public so a map can be filled with the same names without an instance;
     * setAttributeMap delegates here.
     */
    public static void initAttributeMap(Map<String, String> attributeMap) {
        // Matches PopupCpoItemColorSizeComposer, except that the color-size table here is
        // cpoShipDtlCs instead of cpoItemCs.
        attributeMap.put("csCollectionId", "cpoShipDtlCs");
        attributeMap.put("colorCollectionId", "cpoItemColor");
        attributeMap.put("sizeCollectionId", "cpoItemSize");
        attributeMap.put("colorKey", "specColorId");
        attributeMap.put("sizeKey", "specSizeId");
        attributeMap.put("orderShipDtlSeq", "seq");
        attributeMap.put("orderShipDtlColorCode", "colorCode");
        attributeMap.put("orderShipDtlColorName", "colorName");
        attributeMap.put("orderShipDtlSizeCode", "sizeCode");
        attributeMap.put("orderShipDtlSizeName", "sizeName");
        
        // Names the ship-detail color-size, size and color tables, along with the cpoItem and
        // cpoShipDtl tables.
        attributeMap.put("shipDtlCs", "cpoShipDtlCs");
        attributeMap.put("shipDtlSize", "cpoShipDtlSize");
        attributeMap.put("shipDtlColor", "cpoShipDtlColor");
        attributeMap.put("orderItem", "cpoItem");
        attributeMap.put("orderShipDtl", "cpoShipDtl");
        
        // keyItemCsId points at the item-level cpoItemCs table, whereas csCollectionId above
        // points at cpoShipDtlCs.
        attributeMap.put("keyItemCsId", "cpoItemCs");
        attributeMap.put("keySpecColorId", "specColorId");
        
        attributeMap.put("keySpecSizeId", "specSizeId");
        attributeMap.put("orderItemId", "cpoItemId");
        attributeMap.put("orderShipId", "cpoShipId");
        // orderId maps to the plain "id" field, unlike the other prefixed id names.
        attributeMap.put("orderId", "id");
        
        attributeMap.put("orderItemColor", "cpoItemColor");
        attributeMap.put("orderItemSize", "cpoItemSize");
        attributeMap.put("orderSpecId", "specId");
        attributeMap.put("orderShipDtlId", "cpoShipDtlId");
        attributeMap.put("orderItemColorId", "cpoItemColorId");
        
        attributeMap.put("orderItemSizeId", "cpoItemSizeId");
        attributeMap.put("orderShipDtlColorId", "cpoShipDtlColorId");
        attributeMap.put("orderShipDtlSizeId", "cpoShipDtlSizeId");
        // Entity names are capitalized, for example CpoShipDtlCs beside the field name
        // cpoShipDtlCs.
        attributeMap.put("orderShipDtlCsEntityName", "CpoShipDtlCs");
        attributeMap.put("orderShipDtlColorEntityName", "CpoShipDtlColor");
        attributeMap.put("orderShipDtlSizeEntityName", "CpoShipDtlSize");
    }
}
