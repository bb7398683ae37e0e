/*
 * Maps the generic order-charge update fields onto CPO document-level charges. The collection is
 * cpoChargeOnDoc, and the other keys map to fields of the same name. The total amount is the
 * document's own totalAmt, or null when no datasource is given.
 */
package com.core.cbx.ui.zk.action;

import com.core.cbx.data.entity.DynamicEntity;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class CpoChargeOnDocUpdateAction extends AbstractOrderChargeUpdateAction {

	/*
	 * (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.AbstractOrderChargeUpdateAction#
	 * getEntityFieldNameMap()
	 */
	@Override
	Map<String, String> getEntityFieldNameMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("collectionFieldID", "cpoChargeOnDoc");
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
		if (dataSource != null) {
			return dataSource.get("totalAmt");
		}
		return null;
	}
}
