/*
 * Sets up the shared colour/size popup for purchase order items by mapping its collection ids to
 * the vpoItem collections and its keys to the spec colour and spec size fields.
 */
package com.core.cbx.ui.popup;

import java.util.Map;

/**
 * Class(窗口)：采购订单项目的“颜色/尺码”。
 * 
 */
public class PopupVpoItemColorSizeComposer extends PopupColorSizeComposer {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    @Override
    protected void setAttributeMap(Map<String, String> attributeMap) {
        attributeMap.put("colorCollectionId", "vpoItemColor");
        attributeMap.put("sizeCollectionId", "vpoItemSize");
        attributeMap.put("csCollectionId", "vpoItemCs");
        attributeMap.put("colorKey", "specColorId");
        attributeMap.put("sizeKey", "specSizeId");
        // The combination rows use the same spec keys as the colour and size lists.
        attributeMap.put("csColorKey", "specColorId");
        attributeMap.put("csSizeKey", "specSizeId");
    }

}
