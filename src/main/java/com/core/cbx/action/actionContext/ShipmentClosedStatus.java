/*
 * Versioned update context that passes its entity to UpdateDocWithVersion and adds nothing.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class  ShipmentClosedStatus extends  UpdateDocWithVersion {

	public ShipmentClosedStatus(DynamicEntity entity) {
		super(entity);
	}	
}
