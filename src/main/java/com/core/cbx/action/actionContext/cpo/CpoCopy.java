/*
 * Carries the entity a CPO copy action works on, plus new and old entity slots that stay null
 * until their setters are called.
 */
package com.core.cbx.action.actionContext.cpo;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class CpoCopy extends BaseActionContext {
	private DynamicEntity entity = null;
	private DynamicEntity newCpoEntity;
	private DynamicEntity oldCpoEntity;

	public CpoCopy(DynamicEntity dl) {
		super(dl);
		this.entity = dl;
	}

	public DynamicEntity getEntity() {
		return this.entity;
	}


	public DynamicEntity getNewCpoEntity() {
		return newCpoEntity;
	}

	public void setNewCpoEntity(DynamicEntity newCpoEntity) {
		this.newCpoEntity = newCpoEntity;
	}

	public DynamicEntity getOldCpoEntity() {
		return oldCpoEntity;
	}

	public void setOldCpoEntity(DynamicEntity oldCpoEntity) {
		this.oldCpoEntity = oldCpoEntity;
	}

	/**
	 * @return reference info
	 */
	public ReferenceInfo getReferenceInfo() {
		// Builds a fresh ReferenceInfo on each call from the entity's id, name and version text,
		// so the entity and its version must be non-null or the toString call throws
		// NullPointerException.
		return new ReferenceInfo(entity.getId(), entity.getEntityName(), entity.getEntityVersion().toString());
	}

}
