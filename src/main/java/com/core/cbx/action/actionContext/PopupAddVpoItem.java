/*
 * Popup action context that holds the entity it was built from and a list of entities picked in
 * the popup. It describes that entity as a reference.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.entity.ReferenceInfo;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.entity.DynamicEntityImp;

import java.util.ArrayList;
import java.util.List;

public class PopupAddVpoItem extends BaseActionContext {

	private DynamicEntity entity = null;

	/**
	 * Starts as an empty list, so a caller reading it before any set gets no null; the setter
	 * swaps in the caller's list rather than copying it.
	 */
	private List<DynamicEntityImp> popupEntityList = new ArrayList<DynamicEntityImp>();

	public PopupAddVpoItem(DynamicEntity entity) {
		super(entity);
		this.entity = entity;
	}

	public List<DynamicEntityImp> getPopupEntityList() {
		return popupEntityList;
	}

	public void setPopupEntityList(List<DynamicEntityImp> popupEntityList) {
		this.popupEntityList = popupEntityList;
	}

	public DynamicEntity getEntity() {
		return this.entity;
	}

	public ReferenceInfo getReferenceInfo() {
		// Needs the entity and its version to be non-null, or this throws.
		return new ReferenceInfo(this.entity.getId(),
				this.entity.getEntityName(), this.entity.getEntityVersion()
						.toString());
	}

}
