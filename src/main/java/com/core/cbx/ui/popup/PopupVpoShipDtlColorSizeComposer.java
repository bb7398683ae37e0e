/*
 * Sets up the ship-detail colour/size popup for purchase orders by mapping generic keys such as
 * orderItem, shipDtlCs or keySpecColorId to the vpo-specific collection, field and entity names.
 * The map is filled by a public static method, so callers can build the same mapping without an
 * instance; setAttributeMap only delegates to it.
 */
package com.core.cbx.ui.popup;

import java.util.Map;

/**
 * Class(窗口)：采购订单发货项目MCP的“颜色/尺码”。
 */
public class PopupVpoShipDtlColorSizeComposer extends PopupShipDtlColorSizeComposer {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    @Override
    protected void setAttributeMap(Map<String, String> attributeMap) {
        initAttributeMap(attributeMap);
    }

    /**
     * 功能描述：初始化参数Map
     * 
     * @param attributeMap
     *            参数Map
     */
    public static void initAttributeMap(Map<String, String> attributeMap) {
        // csCollectionId and shipDtlCs both name vpoShipDtlCs, while the colour and size
        // collections come from the order item, not the ship detail.
        attributeMap.put("csCollectionId", "vpoShipDtlCs");
        attributeMap.put("colorCollectionId", "vpoItemColor");
        attributeMap.put("sizeCollectionId", "vpoItemSize");
        attributeMap.put("colorKey", "specColorId");
        attributeMap.put("sizeKey", "specSizeId");
        attributeMap.put("orderShipDtlSeq", "seq");
        attributeMap.put("orderShipDtlColorCode", "colorCode");
        attributeMap.put("orderShipDtlColorName", "colorName");
        attributeMap.put("orderShipDtlSizeCode", "sizeCode");
        attributeMap.put("orderShipDtlSizeName", "sizeName");
        attributeMap.put("shipDtlCs", "vpoShipDtlCs");
        attributeMap.put("shipDtlSize", "vpoShipDtlSize");
        attributeMap.put("shipDtlColor", "vpoShipDtlColor");
        attributeMap.put("orderItem", "vpoItem");
        attributeMap.put("orderShipDtl", "vpoShipDtl");
        attributeMap.put("keyItemCsId", "vpoItemCs");
        attributeMap.put("keySpecColorId", "specColorId");
        attributeMap.put("keySpecSizeId", "specSizeId");

        // This group maps id fields; orderId maps to the plain "id" field rather than a
        // vpo-prefixed one.
        attributeMap.put("orderItemId", "vpoItemId");
        attributeMap.put("orderShipId", "vpoShipId");
        attributeMap.put("orderId", "id");
        attributeMap.put("orderItemColor", "vpoItemColor");
        attributeMap.put("orderItemSize", "vpoItemSize");
        attributeMap.put("orderSpecId", "specId");
        attributeMap.put("orderShipDtlId", "vpoShipDtlId");
        attributeMap.put("orderItemColorId", "vpoItemColorId");
        attributeMap.put("orderItemSizeId", "vpoItemSizeId");
        attributeMap.put("orderShipDtlColorId", "vpoShipDtlColorId");
        attributeMap.put("orderShipDtlSizeId", "vpoShipDtlSizeId");
        // Entity names are capitalised, for example VpoShipDtlCs, unlike the collection ids above.
        attributeMap.put("orderShipDtlCsEntityName", "VpoShipDtlCs");
        attributeMap.put("orderShipDtlColorEntityName", "VpoShipDtlColor");
        attributeMap.put("orderShipDtlSizeEntityName", "VpoShipDtlSize");

    }
}
