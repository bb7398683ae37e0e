/*
 * Maps the generic ship-detail keys for carton, size and color to this form's cpoShipDtl field
 * names for the inherited renderer.
 */
package com.core.cbx.cpo.form;

import com.core.cbx.base.form.ShipDtlItemNoCellRenderer;

import java.util.Map;

public class CpoShipDtlItemNoCellRenderer extends ShipDtlItemNoCellRenderer {

	@Override
	protected void setAttributeMap(Map<String, String> attributeMap) {
		attributeMap.put("shipDtlCs", "cpoShipDtlCs");
		attributeMap.put("shipDtlSize", "cpoShipDtlSize");
		attributeMap.put("shipDtlColor", "cpoShipDtlColor");
	}

}
