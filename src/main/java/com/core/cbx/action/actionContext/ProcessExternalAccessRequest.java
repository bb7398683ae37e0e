/*
 * The request entity goes to the base class, and the operation is stored unchecked as a free
 * string.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.data.entity.DynamicEntity;

/**
 * Approve or reject a request for external access (approving into a chosen domain).
 */
public class ProcessExternalAccessRequest extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String operation;
	private final DynamicEntity selectedDomain;

	public ProcessExternalAccessRequest(String operation, DynamicEntity request) {
		// The two-argument form leaves selectedDomain null, so readers must allow for a missing
		// domain.
		this(operation, request, null);
	}

	public ProcessExternalAccessRequest(String operation, DynamicEntity request, DynamicEntity selectedDomain) {
		super(request);
		this.operation = operation;
		this.selectedDomain = selectedDomain;
	}

	public String getOperation() {
		return operation;
	}

	public DynamicEntity getSelectedDomain() {
		return selectedDomain;
	}
}
