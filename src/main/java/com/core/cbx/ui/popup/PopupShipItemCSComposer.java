/*
 * Fills the colour/size attribute map for ship items: the collections are shipItemCs,
 * shipItemColor and shipItemSize, and both colour keys and both size keys are specColorId and
 * specSizeId.
 */
package com.core.cbx.ui.popup;

import java.util.Map;

public class PopupShipItemCSComposer extends
		PopupColorSizeComposer {

	private static final long serialVersionUID = 1L;

	@Override
	protected void setAttributeMap(Map<String, String> attributeMap) {
		attributeMap.put("csCollectionId", "shipItemCs");
		attributeMap.put("colorCollectionId", "shipItemColor");
		attributeMap.put("sizeCollectionId", "shipItemSize");
		attributeMap.put("colorKey", "specColorId");
		attributeMap.put("sizeKey", "specSizeId");
		attributeMap.put("csColorKey", "specColorId");
		attributeMap.put("csSizeKey", "specSizeId");
	}
}
