/*
 * Carries the stage ids and the operation code to check them against. Both are fixed at
 * construction, and the code is stored unchecked, so any int is accepted here.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import java.util.List;

/**
 * Check that several approval stages can be approved (1) or rejected (2) together.
 */
public class BatchValidateApprovalStages extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final List<String> stageIds;
	private final int operation;

	public BatchValidateApprovalStages(List<String> stageIds, int operation) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.stageIds = stageIds;
		this.operation = operation;
	}

	public List<String> getStageIds() {
		return stageIds;
	}

	public int getOperation() {
		return operation;
	}
}
