/*
 * Supplies the parent PopupColorSizeComposer with the collection ids and key names for the mpoItem
 * collections. The other lifecycle overrides only delegate to the parent.
 */
package com.core.cbx.ui.popup;

import java.util.Map;

import org.zkoss.zk.ui.Component;

/***
 * 采购单 - 商品颜色尺寸选择控制器 composer
 */
public class PopupMpoItemColorSizeComposer extends PopupColorSizeComposer
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Puts seven entries into the given map: three collection ids, and key names where every
	 * colour key is specColorId and every size key is specSizeId. Being static, it can fill a map
	 * without an instance.
	 */
	public static void initAttributeMap(Map<String, String> attributeMap){
		attributeMap.put("colorCollectionId", "mpoItemColors");// 采购明细颜色对象
		attributeMap.put("sizeCollectionId", "mpoItemSizes");// 采购明细尺寸对象
		attributeMap.put("csCollectionId", "mpoItemCs");// 采购明细颜色尺寸对象
		attributeMap.put("colorKey", "specColorId"); // 采购明细颜色键
		attributeMap.put("sizeKey", "specSizeId"); // 采购明细尺寸键
		attributeMap.put("csColorKey", "specColorId"); // 采购明细颜色尺寸颜色键
		attributeMap.put("csSizeKey", "specSizeId"); // 采购明细颜色尺寸尺寸键
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		super.doAfterCompose(comp);
	}

	@Override
	protected void beforeDataBinding()
	{
		super.beforeDataBinding();
	}

	@Override
	public void afterDataBinding()
	{
		super.afterDataBinding();
	}

	@Override
	protected void setAttributeMap(Map<String, String> attributeMap)
	{
		// The override just reuses the static initializer on the map the parent passes in.
		initAttributeMap(attributeMap);	
	}
}
