/*
 * Carries a cost sheet to recalculate, together with the document that holds it.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Recalculate the cost sheet of a document.
 */
public class UpdateCostSheet extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity costSheet;

	public UpdateCostSheet(DynamicEntity parentDoc, DynamicEntity costSheet) {
		// The base context refers to the parent document, not to the cost sheet.
		super(parentDoc);
		this.costSheet = costSheet;
	}

	public DynamicEntity getCostSheet() {
		return costSheet;
	}
}
