/*
 * Versioned update context whose entity goes straight to UpdateDocWithVersion, with no added
 * state.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class  ShipmentOnBoardStatus extends  UpdateDocWithVersion {

	public ShipmentOnBoardStatus(DynamicEntity entity) {
		super(entity);
	}
}
