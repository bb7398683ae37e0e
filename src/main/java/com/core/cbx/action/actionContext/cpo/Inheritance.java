/*
 * Holds the entity for an inheritance action together with new and old CPO entity slots; each slot
 * reads as null until its setter runs.
 */
package com.core.cbx.action.actionContext.cpo;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;

public class Inheritance extends BaseActionContext {
	private DynamicEntity entity = null;
	private DynamicEntity newCpoEntity;
	private DynamicEntity oldCpoEntity;

	public Inheritance(DynamicEntity dl) {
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
		// Creates a new ReferenceInfo per call from id, entity name and version string, so a null
		// version throws NullPointerException at toString.
		return new ReferenceInfo(entity.getId(), entity.getEntityName(), entity.getEntityVersion().toString());
	}

}
