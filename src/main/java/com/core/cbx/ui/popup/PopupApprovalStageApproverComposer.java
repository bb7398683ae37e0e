/*
 * Declares getters and setters for a stage id, assignee group type and assignee group id,
 * implemented by PopupApprovalRejectComposer.
 */
package com.core.cbx.ui.popup;

public interface PopupApprovalStageApproverComposer {

    long getAssigneeGroupType();

    void setAssigneeGroupType(long assigneeGroupType);

    String getAssigneeGroupId();

    void setAssigneeGroupId(String assigneeGroupId);

    String getStageId();

    void setStageId(String stageId);
}
