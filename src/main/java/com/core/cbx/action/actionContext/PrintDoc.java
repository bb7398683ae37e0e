/*
 * Keyed by the document passed to the base class; the print parameters are kept as the given map,
 * with no copy and no null check.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;
import java.util.Map;

/**
 * Print a document with the given print parameters.
 */
public class PrintDoc extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final Map<String, Object> params;

	public PrintDoc(DynamicEntity doc, Map<String, Object> params) {
		super(doc);
		this.params = params;
	}

	public Map<String, Object> getParams() {
		return params;
	}
}
