/*
 * Save-and-confirm action context that keeps its own reference to the entity so it can return it
 * and describe it as a reference.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class ItemSaveAndConfirm extends SaveAndConfirm {

	private DynamicEntity entity = null;

	public ItemSaveAndConfirm(DynamicEntity entity) {
		super(entity);
		this.entity = entity;
	}

	/**
	 * 当前元数据对象
	 * 
	 * @return
	 */
	public DynamicEntity getEntity() {
		return this.entity;
	}

	public ReferenceInfo getReferenceInfo() {
		// Id, entity name and version text all come from the stored entity; a null version throws
		// here.
		return new ReferenceInfo(this.entity.getId(),
				this.entity.getEntityName(), this.entity.getEntityVersion()
						.toString());
	}
}
