package com.core.cbx.ui.zk.cul.event;

import com.core.cbx.data.entity.DynamicEntity;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Grid;

/**
 * "onBeforeDelRow" or "onAfterDelRow" of a form grid for one row (the target). A listener of
 * "onBeforeDelRow" vetoes the deletion with {@link #setResultToFalse()}.
 */
public class GridRowDelEvent extends Event {

	private static final long serialVersionUID = 1L;

	private final Grid grid;
	private final DynamicEntity rowEntity;
	private boolean result = true;

	public GridRowDelEvent(String name, Component row, Grid grid, DynamicEntity rowEntity) {
		super(name, row);
		this.grid = grid;
		this.rowEntity = rowEntity;
	}

	public Grid getGrid() {
		return grid;
	}

	public DynamicEntity getRowEntity() {
		return rowEntity;
	}

	public void setResultToFalse() {
		result = false;
	}

	/**
	 * False when a listener vetoed the deletion.
	 */
	public boolean getResult() {
		return result;
	}
}
