package com.core.cbx.action;

import com.core.cbx.action.actionContext.ApproveStage;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * Approves the open stage of an approval profile as one of the current user's assignee groups,
 * with a comment; the values of the stage's custom fields are kept on the stage. The stored
 * profile is the result.
 */
public class ApproveStageAction extends BaseAction<ApproveStage> implements Transactional {

	@Override
	protected void process(ApproveStage actionContext) throws ActionException {
		DynamicEntity profile = AprvStageSupport.loadProfileOfStage(actionContext.getStageId());
		DynamicEntity stage = AprvStageSupport.getOpenStage(profile, actionContext.getStageId());
		DynamicEntity group = AprvStageSupport.getUserGroup(stage, actionContext.getAssigneeGroupType(),
				actionContext.getAssigneeGroupId());
		for (Map.Entry<String, Object> field : actionContext.getCustomFields().entrySet()) {
			stage.putValue(field.getKey(), field.getValue());
		}
		AprvStageSupport.approve(profile, stage, group, actionContext.getComment());
		actionContext.setResult("result", AprvStageSupport.save(profile));
	}
}
