/*
 * Keyed by the parent document passed to the base class; the cost sheet starts null and goes in
 * through setCostSheet for the caller to read.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Load the cost sheet of a document.
 */
public class LoadCostSheet extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private DynamicEntity costSheet;

	public LoadCostSheet(DynamicEntity parentDoc) {
		super(parentDoc);
	}

	public DynamicEntity getCostSheet() {
		return costSheet;
	}

	public void setCostSheet(DynamicEntity costSheet) {
		this.costSheet = costSheet;
	}
}
