/*
 * Action context that holds the entity it was built from, plus a second record entity that callers
 * attach later through the setter.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class InspecCheckListButton extends BaseActionContext {
	private DynamicEntity entity = null;
	/**
	 * Stays null until setRecordEntity is called.
	 */
	private DynamicEntity recordEntity =null;

	public InspecCheckListButton(DynamicEntity entity) {
		super(entity);
		this.entity = entity;
	}

	public DynamicEntity getRecordEntity() {
		return recordEntity;
	}

	public void setRecordEntity(DynamicEntity recordEntity) {
		this.recordEntity = recordEntity;
	}

	public DynamicEntity getEntity() {
		return this.entity;
	}

	public ReferenceInfo getReferenceInfo() {

		// The reference is built from the held entity's id, its name and its version as text; a
		// null entity or version throws here.
		return new ReferenceInfo(this.entity.getId(),this.entity.getEntityName(),this.entity.getEntityVersion().toString());
	}

}
