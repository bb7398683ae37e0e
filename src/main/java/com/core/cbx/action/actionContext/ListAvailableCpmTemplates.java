package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * The critical-path templates that apply to a document (at an apply level).
 */
public class ListAvailableCpmTemplates extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String applyLevel;

	public ListAvailableCpmTemplates(DynamicEntity doc) {
		this(doc, null);
	}

	public ListAvailableCpmTemplates(DynamicEntity doc, String applyLevel) {
		super(doc);
		this.applyLevel = applyLevel;
	}

	public String getApplyLevel() {
		return applyLevel;
	}
}
