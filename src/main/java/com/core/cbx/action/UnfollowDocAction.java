package com.core.cbx.action;

import com.core.cbx.action.actionContext.UnfollowDoc;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;

/**
 * Stops the current user following a document. The result result is "3" once the user no longer
 * follows it.
 */
public class UnfollowDocAction extends BaseAction<UnfollowDoc> implements Transactional {

	public static final String UNFOLLOWED = "3";

	@Override
	protected void process(UnfollowDoc actionContext) throws ActionException {
		try {
			for (DynamicEntity follow : FollowSupport.findFollows(actionContext.getDocId())) {
				DynamicEntityModel.deleteEntity(follow);
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to unfollow the document " + actionContext.getDocId(), e);
		}
		actionContext.setResult("result", UNFOLLOWED);
	}
}
