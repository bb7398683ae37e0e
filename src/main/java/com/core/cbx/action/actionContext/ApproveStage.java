/*
 * Holds the input of one stage approval. The stage and assignee group are fixed at construction,
 * while the comment and custom field values can be added afterwards.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import java.util.HashMap;
import java.util.Map;

/**
 * Approve an approval stage as a member of an assignee group.
 */
public class ApproveStage extends BaseActionContext {

	private static final long serialVersionUID = 1L;

	private final String stageId;
	private final Long assigneeGroupType;
	private final String assigneeGroupId;
	/**
	 * Not set by the constructor, so it stays null until setComment is called.
	 */
	private String comment;
	/**
	 * Final and created empty, so values go into the map that getCustomFields returns, which is
	 * this live field.
	 */
	private final Map<String, Object> customFields = new HashMap<String, Object>();

	public ApproveStage(String stageId, Long assigneeGroupType, String assigneeGroupId) {
		// Not tied to a document: the system object type is passed as both type and id, with
		// version 1.
		super(OBJECT_TYPE_SYSTEM, OBJECT_TYPE_SYSTEM, 1);
		this.stageId = stageId;
		this.assigneeGroupType = assigneeGroupType;
		this.assigneeGroupId = assigneeGroupId;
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
