/*
 * Carries the stage ids and one reject reason shared by all of them, both fixed at construction;
 * the comment is optional and null until setComment is called.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import java.util.List;

/**
 * Reject several approval stages at once, with a reason.
 */
public class BatchRejectStages extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	/**
	 * The caller's list itself is kept, so later changes to it show through getStageIds.
	 */
	private final List<String> stageIds;
	private final String rejectReason;
	private String comment;

	public BatchRejectStages(List<String> stageIds, String rejectReason) {
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.stageIds = stageIds;
		this.rejectReason = rejectReason;
	}

	public List<String> getStageIds() {
		return stageIds;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
