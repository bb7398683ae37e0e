/*
 * Supplies the colour and size collection ids and keys for customer inventory items to the shared
 * colour/size popup composer.
 */
package com.core.cbx.ui.popup;

import java.util.Map;

public class PopCustInvItemCSComposer extends PopupColorSizeComposer {
	private static final long serialVersionUID = 1L;

	@Override
	protected void setAttributeMap(Map<String,String> attributeMap) {
		// Both the colour/size combination and the separate colour and size rows use specColorId
		// and specSizeId as their keys.
		attributeMap.put("csCollectionId", "invItemCs");
		attributeMap.put("colorCollectionId", "invItemColor");
		attributeMap.put("sizeCollectionId", "invItemSize");
		attributeMap.put("colorKey", "specColorId");
		attributeMap.put("sizeKey", "specSizeId");
		attributeMap.put("csColorKey", "specColorId");
		attributeMap.put("csSizeKey", "specSizeId");
	}
}
