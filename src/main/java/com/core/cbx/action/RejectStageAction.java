package com.core.cbx.action;

import com.core.cbx.action.actionContext.RejectStage;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.Map;

/**
 * Rejects the open stage of an approval profile, and so the profile, as one of the current user's
 * assignee groups, with a reason and a comment; the values of the stage's custom fields are kept
 * on the stage. The stored profile is the result.
 */
public class RejectStageAction extends BaseAction<RejectStage> implements Transactional {

	@Override
	protected void process(RejectStage actionContext) throws ActionException {
		DynamicEntity profile = AprvStageSupport.loadProfileOfStage(actionContext.getStageId());
		DynamicEntity stage = AprvStageSupport.getOpenStage(profile, actionContext.getStageId());
		DynamicEntity group = AprvStageSupport.getUserGroup(stage, actionContext.getAssigneeGroupType(),
				actionContext.getAssigneeGroupId());
		for (Map.Entry<String, Object> field : actionContext.getCustomFields().entrySet()) {
			stage.putValue(field.getKey(), field.getValue());
		}
		AprvStageSupport.reject(profile, stage, group, actionContext.getRejectReason(), actionContext.getComment());
		actionContext.setResult("result", AprvStageSupport.save(profile));
	}
}
