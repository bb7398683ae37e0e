/*
 * Popup confirm context that only forwards its entity to PopupBaseActionContext.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class PopVpoShipDtlOk extends PopupBaseActionContext {

	public PopVpoShipDtlOk(DynamicEntity entity) {
		super(entity);
	}

}
