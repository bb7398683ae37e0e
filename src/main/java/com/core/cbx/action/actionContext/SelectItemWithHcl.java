/*
 * Mutable holder that pairs an entity with a UI component and two string keys for a selection
 * action; all four values are set in the constructor and each can be replaced through its setter.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;

public class SelectItemWithHcl extends BaseActionContext {

	private DynamicEntity entity = null;
	private String keyHcl = null;
	private String keyGrid = null;
	private Component comp = null;
	
	/**
	 * With no explicit super call, BaseActionContext's no-argument constructor runs, so no object
	 * type or id reaches the parent.
	 */
	public SelectItemWithHcl(DynamicEntity entity, String keyHcl, String keyGrid, Component comp) {
		this.entity = entity;
		this.keyHcl = keyHcl;
		this.keyGrid = keyGrid;
		this.comp = comp;
	}

	
	public Component getComp() {
		return comp;
	}

	public void setComp(Component comp) {
		this.comp = comp;
	}


	public DynamicEntity getEntity() {
		return entity;
	}


	public void setEntity(DynamicEntity entity) {
		this.entity = entity;
	}


	public String getKeyHcl() {
		return keyHcl;
	}


	public void setKeyHcl(String keyHcl) {
		this.keyHcl = keyHcl;
	}


	public String getKeyGrid() {
		return keyGrid;
	}


	public void setKeyGrid(String keyGrid) {
		this.keyGrid = keyGrid;
	}

}
