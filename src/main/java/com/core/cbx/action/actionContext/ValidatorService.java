/*
 * Validation context for a document that also carries a UI action id.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

public class ValidatorService extends BaseActionContext {

	private String uiActionId;
	
	public ValidatorService(DynamicEntity doc) {
		super(doc);
	}

	public String getUiActionId() {
		return uiActionId;
	}

	public void setUiActionId(String uiActionId) {
		this.uiActionId = uiActionId;
	}

	/**
	 * Returns the same uiActionId as getUiActionId; it stays null until setUiActionId is called.
	 */
	public String getBaseActionId(){
		return uiActionId;
	}
}
