/*
 * Finds the current user's NotificationToUser rows whose parentId is one of the given ids, then
 * sets deleted on each row and saves it, inside an action marked Transactional.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.DelInbox;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;
import com.core.cbx.security.AuthenticationUtil;
import com.core.cbx.security.user.CntUser;

/**
 * Deletes messages (notifications, by id) from the current user's inbox: the user's recipient
 * rows are marked deleted; the messages stay for their other recipients.
 */
public class DelInboxAction extends BaseAction<DelInbox> implements Transactional {

	@Override
	protected void process(DelInbox actionContext) throws ActionException {
		CntUser user = AuthenticationUtil.getUser();
		// Without a signed-in user, or with no ids, nothing is read or changed.
		if (user == null || actionContext.getInboxIds() == null || actionContext.getInboxIds().isEmpty()) {
			return;
		}
		Criterion criterion = new Criterion("NotificationToUser");
		// Together with the userId restriction, this keeps other recipients' rows out, so an id
		// the user never received matches no row.
		criterion.addRestriction(Restriction.in("parentId", actionContext.getInboxIds().toArray()));
		criterion.addRestriction(Restriction.eq("userId", user.getId()));
		try {
			for (DynamicEntity recipient : DynamicEntityModel.findEntities(criterion, false)) {
				recipient.putValue("deleted", Boolean.TRUE);
				// Each row is saved on its own, so a DataException on one row stops the loop and
				// leaves the rows not yet reached unchanged.
				DynamicEntityModel.saveEntity(recipient);
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to delete the inbox messages " + actionContext.getInboxIds(), e);
		}
	}
}
