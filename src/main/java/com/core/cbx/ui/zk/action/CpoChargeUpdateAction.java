/*
 * Maps the generic order-charge update fields onto CPO item charges, using the cpoCharge
 * collection and field keys of the same name. The total amount is read from the cpoItemId entity
 * referenced by the charge row, or is null when the row has none.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class CpoChargeUpdateAction extends AbstractOrderChargeUpdateAction {

	/*
	 * (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractOrderChargeUpdateAction#
	 * getEntityFieldNameMap()
	 */
	@Override
	Map<String, String> getEntityFieldNameMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("collectionFieldID", "cpoCharge");
		map.put("calculateType", "calculateType");
		map.put("chargeAmt", "chargeAmt");
		map.put("chargeValue", "chargeValue");

		return map;
	}

	/**
	 * Get total amount.
	 * 
	 * @param dataSource
	 * @param chargeItem
	 * @return total amount.
	 */
	@Override
	Object getTotalAmt(DynamicEntity dataSource, DynamicEntity chargeItem) {
		Object cpoItem = chargeItem.get("cpoItemId");
		if (cpoItem != null) {
			// The reference is cast to DynamicEntity, so cpoItemId must hold an entity.
			return ((DynamicEntity) cpoItem).get("totalAmt");
		}
		return null;
	}
}
