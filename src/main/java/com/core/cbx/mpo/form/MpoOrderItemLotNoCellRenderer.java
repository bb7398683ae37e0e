/*
 * Lot-number cell renderer that gives the base renderer the mpo form key, the mpoCharges grid id
 * and the lotNo field name.
 */
package com.core.cbx.mpo.form;

import com.core.cbx.base.form.OrderItemLotNoCellRenderer;

import java.util.HashMap;
import java.util.Map;

public class MpoOrderItemLotNoCellRenderer extends OrderItemLotNoCellRenderer {

	@Override
	protected Map<String, String> initializeAttributeMap() {
		Map<String, String> orderKeysMap = new HashMap<String, String>();
		orderKeysMap.put("orderFormKey", "mpo");
		orderKeysMap.put("orderChargeGridId", "mpoCharges");
		orderKeysMap.put("orderItemLotNo", "lotNo");
		return orderKeysMap;
	}
}
