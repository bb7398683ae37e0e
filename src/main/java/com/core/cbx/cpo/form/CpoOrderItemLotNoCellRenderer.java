/*
 * Supplies the lot-number renderer with this form's keys: the form key cpo, the shipment-detail
 * and charge grid ids, and the lotNo field.
 */
package com.core.cbx.cpo.form;

import com.core.cbx.base.form.OrderItemLotNoCellRenderer;

import java.util.HashMap;
import java.util.Map;

public class CpoOrderItemLotNoCellRenderer extends OrderItemLotNoCellRenderer {

	@Override
	protected Map<String, String> initializeAttributeMap() {
		Map<String, String> orderKeysMap = new HashMap<String, String>();
		orderKeysMap.put("orderFormKey", "cpo");
		orderKeysMap.put("orderItemShipmentGridId", "cpoShipDtl");
		orderKeysMap.put("orderChargeGridId", "cpoCharge");
		orderKeysMap.put("orderItemLotNo", "lotNo");
		return orderKeysMap;
	}

}
