/*
 * Carries the ids of the stages to approve, kept as the given list without a copy, and an optional
 * comment that stays null until set.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import java.util.List;

/**
 * Approve several approval stages at once.
 */
public class BatchApproveStages extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final List<String> stageIds;
	private String comment;

	public BatchApproveStages(List<String> stageIds) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.stageIds = stageIds;
	}

	public List<String> getStageIds() {
		return stageIds;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
