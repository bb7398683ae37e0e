package com.core.cbx.action;

import com.core.cbx.action.actionContext.BatchRejectStages;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

/**
 * Rejects each of the stages, open to approval, as the current user's only assignee group in it,
 * with one reason and comment (see {@link BatchValidateApprovalStagesAction}).
 */
public class BatchRejectStagesAction extends BaseAction<BatchRejectStages> implements Transactional {

	@Override
	protected void process(BatchRejectStages actionContext) throws ActionException {
		for (String stageId : actionContext.getStageIds()) {
			DynamicEntity profile = AprvStageSupport.loadProfileOfStage(stageId);
			DynamicEntity stage = AprvStageSupport.getOpenStage(profile, stageId);
			List<DynamicEntity> groups = AprvStageSupport.getUserGroups(stage);
			if (groups.size() != 1) {
				throw new ActionException("010003", "The current user has " + groups.size()
						+ " assignee groups in the approval stage " + stageId);
			}
			AprvStageSupport.reject(profile, stage, groups.get(0), actionContext.getRejectReason(),
					actionContext.getComment());
			AprvStageSupport.save(profile);
		}
	}
}
