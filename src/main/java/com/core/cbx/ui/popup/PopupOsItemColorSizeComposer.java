/*
 * Gives the parent PopupColorSizeComposer, through setAttributeMap, the collection ids osItemCs,
 * osItemColor and osItemSize. It uses the same specColorId and specSizeId key names as
 * PopupMpoItemColorSizeComposer.
 */
package com.core.cbx.ui.popup;

import java.util.Map;

/**
 * OS商品颜色尺寸弹出框composer.
 */
public class PopupOsItemColorSizeComposer extends PopupColorSizeComposer
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void setAttributeMap(Map<String, String> attributeMap)
	{
		attributeMap.put("csCollectionId", "osItemCs"); // OS明细颜色尺寸对象
		attributeMap.put("colorCollectionId", "osItemColor"); // OS细明细颜色对象
		attributeMap.put("sizeCollectionId", "osItemSize"); // OS细明细尺寸对象
		attributeMap.put("colorKey", "specColorId"); // OS明细颜色键
		attributeMap.put("sizeKey", "specSizeId"); // OS明细尺寸键
		attributeMap.put("csColorKey", "specColorId"); // OS明细颜色尺寸颜色键
		attributeMap.put("csSizeKey", "specSizeId"); // OS明细颜色尺寸尺寸键
	}
}
