/*
 * SaveAndConfirm context for an entity, adding no state of its own.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.data.entity.DynamicEntity;

public class SubmitVq extends SaveAndConfirm{

	public SubmitVq(DynamicEntity entity) {
		super(entity);
	}

}
