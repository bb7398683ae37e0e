/*
 * Supplies the color and size popup base with CPO item names: the cpoItemCs, cpoItemColor and
 * cpoItemSize tables, with every row matched on specColorId and specSizeId.
 */
package com.core.cbx.ui.popup;

import java.util.Map;

public class PopupCpoItemColorSizeComposer extends PopupColorSizeComposer {

    private static final long serialVersionUID = 1L;

    @Override
    protected void setAttributeMap(Map<String, String> attributeMap) {
        attributeMap.put("csCollectionId", "cpoItemCs");
        attributeMap.put("colorCollectionId", "cpoItemColor");
        attributeMap.put("sizeCollectionId", "cpoItemSize");
        attributeMap.put("colorKey", "specColorId");
        attributeMap.put("sizeKey", "specSizeId");
        attributeMap.put("csColorKey", "specColorId");
        attributeMap.put("csSizeKey", "specSizeId");
    }
}
