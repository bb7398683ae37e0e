/*
 * Holds one stage rejection. The stage, assignee group and reason are fixed at construction, while
 * the comment and custom field values can be added afterwards.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import java.util.HashMap;
import java.util.Map;

/**
 * Reject an approval stage as a member of an assignee group, with a reason.
 */
public class RejectStage extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String stageId;
	private final Long assigneeGroupType;
	private final String assigneeGroupId;
	private final String rejectReason;
	/**
	 * Null until setComment is called.
	 */
	private String comment;
	/**
	 * Final and created empty, so values go into the map that getCustomFields returns, which is
	 * this live field.
	 */
	private final Map<String, Object> customFields = new HashMap<String, Object>();

	public RejectStage(String stageId, Long assigneeGroupType, String assigneeGroupId, String rejectReason) {
		// Not tied to a document: the system object type is passed as both type and id, with
		// version 1.
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.stageId = stageId;
		this.assigneeGroupType = assigneeGroupType;
		this.assigneeGroupId = assigneeGroupId;
		this.rejectReason = rejectReason;
	}

	public String getStageId() {
		return stageId;
	}

	public Long getAssigneeGroupType() {
		return assigneeGroupType;
	}

	public String getAssigneeGroupId() {
		return assigneeGroupId;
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

	/**
	 * The values of the stage's custom fields, by field id.
	 */
	public Map<String, Object> getCustomFields() {
		return customFields;
	}
}
