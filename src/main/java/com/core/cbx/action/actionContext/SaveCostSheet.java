/*
 * The parent document keys the context through the base class, and the cost sheet to save is held
 * alongside it, fixed at construction.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Save the cost sheet of a document.
 */
public class SaveCostSheet extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity costSheet;

	public SaveCostSheet(DynamicEntity parentDoc, DynamicEntity costSheet) {
		super(parentDoc);
		this.costSheet = costSheet;
	}

	public DynamicEntity getCostSheet() {
		return costSheet;
	}
}
