package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Start the critical path of a document from a template.
 */
public class InitializeCpm extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String cpmTemplateId;

	public InitializeCpm(DynamicEntity doc, String cpmTemplateId) {
		super(doc);
		this.cpmTemplateId = cpmTemplateId;
	}

	public String getCpmTemplateId() {
		return cpmTemplateId;
	}
}
