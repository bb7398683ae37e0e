package com.core.cbx.action;

import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The Follow records of the current user: one for each document the user follows (docId), with
 * the user's id (userId), as the search views join them.
 */
final class FollowSupport {

	private FollowSupport() {
	}

	static List<DynamicEntity> findFollows(String docId) throws ActionException {
		CntUser user = AuthenticationUtil.getUser();
		if (user == null || docId == null) {
			return new ArrayList<DynamicEntity>();
		}
		Criterion criterion = new Criterion("Follow");
		criterion.addRestriction(Restriction.eq("docId", docId));
		criterion.addRestriction(Restriction.eq("userId", user.getId()));
		try {
			return DynamicEntityModel.findEntities(criterion, false);
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to read whether the document " + docId + " is followed", e);
		}
	}
}
