package com.core.cbx.action;

import com.core.cbx.action.actionContext.IsDocFollowedBy;
import com.core.cbx.action.exception.ActionException;

/**
 * Tells whether the current user follows the document, as the result result (Boolean).
 */
public class IsDocFollowedByAction extends BaseAction<IsDocFollowedBy> {

	@Override
	protected void process(IsDocFollowedBy actionContext) throws ActionException {
		actionContext.setResult("result", Boolean.valueOf(!FollowSupport.findFollows(actionContext.getDocId()).isEmpty()));
	}
}
