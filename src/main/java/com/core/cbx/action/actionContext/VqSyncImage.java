/*
 * System-level action context built from the given entity, with no added state.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseSystemActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class  VqSyncImage extends BaseSystemActionContext {

	public VqSyncImage(DynamicEntity vq) {
		super(vq);
	}
}
