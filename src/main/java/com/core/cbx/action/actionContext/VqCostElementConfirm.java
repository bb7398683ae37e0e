/*
 * Confirm context that keeps its own reference to the entity and builds its reference info from
 * that entity's id, name and version.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class VqCostElementConfirm extends BaseActionContext {

	private DynamicEntity entity = null;

	public VqCostElementConfirm(DynamicEntity entity) {
		super(entity);
		this.entity = entity;
	}
	
	public DynamicEntity getEntity() {
		return entity;
	}
	
	@Override
	public ReferenceInfo getReferenceInfo() {
		// Requires a non-null entity and entity version, because toString is called on the
		// version.
		return new ReferenceInfo(entity.getId(), entity.getEntityName(), entity.getEntityVersion().toString());
	}
}
