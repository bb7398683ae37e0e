/*
 * Holds the entity for a popup action plus two entity lists, one named org and one dest, each set
 * and read through plain accessors and null until set.
 */
package com.core.cbx.action.actionContext.cpo;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;

import java.util.ArrayList;

@Deprecated
public class PopupCpoAddContactOk extends BaseActionContext {
	private DynamicEntity entity = null;
	private ArrayList<DynamicEntityImp> orgEntityList;
	private ArrayList<DynamicEntityImp> destEntityList;

	public ArrayList<DynamicEntityImp> getOrgEntityList() {
		return orgEntityList;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
	 * show through the getter.
	 */
	public void setOrgEntityList(ArrayList<DynamicEntityImp> orgEntityList) {
		this.orgEntityList = orgEntityList;
	}

	public ArrayList<DynamicEntityImp> getDestEntityList() {
		return destEntityList;
	}

	public void setDestEntityList(ArrayList<DynamicEntityImp> destEntityList) {
		this.destEntityList = destEntityList;
	}

	public PopupCpoAddContactOk(DynamicEntity dl) {
		super(dl);
		this.entity = dl;
	}

	public DynamicEntity getEntity() {
		return this.entity;
	}

	/**
	 * @return reference info
	 */
	public ReferenceInfo getReferenceInfo() {
		// Returns a new ReferenceInfo on every call, built from id, entity name and version text,
		// so the version must be non-null for toString to succeed.
		return new ReferenceInfo(entity.getId(), entity.getEntityName(), entity.getEntityVersion().toString());
	}

}
