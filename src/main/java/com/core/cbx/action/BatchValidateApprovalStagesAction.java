package com.core.cbx.action;

import com.core.cbx.action.actionContext.BatchValidateApprovalStages;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Tells whether the stages can be approved (operation 1) or rejected (2) together, as the result
 * RETURN_CODE: "0" yes; "1" the current user has no assignee group in a stage open to approval;
 * "2" the stages come from different approval templates, and so ask for different custom fields;
 * "3" the user has several assignee groups in a stage; "4" (reject) the groups take their reasons
 * from different codelist books. With "0" for a rejection, REJECT_CODE_USED names the book.
 */
public class BatchValidateApprovalStagesAction extends BaseAction<BatchValidateApprovalStages> {

	private static final int OPERATION_REJECT = 2;

	@Override
	protected void process(BatchValidateApprovalStages actionContext) throws ActionException {
		String templateId = null;
		String rejectBook = null;
		boolean first = true;
		for (String stageId : actionContext.getStageIds()) {
			DynamicEntity profile = AprvStageSupport.loadProfileOfStage(stageId);
			DynamicEntity stage = AprvStageSupport.getCurrentStage(profile);
			List<DynamicEntity> groups = stage != null && StringUtils.equals(stage.getId(), stageId)
					? AprvStageSupport.getUserGroups(stage) : null;
			String code = null;
			if (groups == null || groups.isEmpty()) {
				code = "1";
			} else if (groups.size() > 1) {
				code = "3";
			} else if (!first && !StringUtils.equals(templateId, profile.getString("aprvTemplId"))) {
				code = "2";
			} else if (actionContext.getOperation() == OPERATION_REJECT && !first
					&& !StringUtils.equals(rejectBook, groups.get(0).getString("rejectReasonCode"))) {
				code = "4";
			}
			if (code != null) {
				actionContext.setResult("RETURN_CODE", code);
				return;
			}
			templateId = profile.getString("aprvTemplId");
			rejectBook = groups.get(0).getString("rejectReasonCode");
			first = false;
		}
		if (actionContext.getOperation() == OPERATION_REJECT) {
			actionContext.setResult("REJECT_CODE_USED", rejectBook);
		}
		actionContext.setResult("RETURN_CODE", "0");
	}
}
