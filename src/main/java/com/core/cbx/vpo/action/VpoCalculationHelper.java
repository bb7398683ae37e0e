package com.core.cbx.vpo.action;

import com.core.cbx.action.OrderCalculationHelper;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The calculations of vendor POs, on the VPO's fields.
 */
public final class VpoCalculationHelper {

	private VpoCalculationHelper() {
	}

	/**
	 * Keeps the live colour/size rows (vpoItemCs) of the live VPO items by item, colour and size
	 * (see {@link OrderCalculationHelper#initItemCsMap}).
	 */
	public static void initItemCsMap(Map<String, DynamicEntity> itemCsCache, Collection<DynamicEntity> vpoItemList) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyItemCsId", "vpoItemCs");
		params.put("keySpecColorId", "specColorId");
		params.put("keySpecSizeId", "specSizeId");
		OrderCalculationHelper.initItemCsMap(itemCsCache, vpoItemList, params);
	}
}
