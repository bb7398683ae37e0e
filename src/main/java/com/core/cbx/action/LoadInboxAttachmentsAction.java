/*
 * Finds the NotificationAttachment link rows of one notification and returns the Attachment
 * records they reference through attachmentId as the list result, in the order the rows come back.
 */
package com.core.cbx.action;

import com.core.cbx.action.actionContext.LoadInboxAttachments;
import com.core.cbx.action.exception.ActionException;
import com.core.cbx.data.DynamicEntityModel;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.data.exception.DataException;
import com.core.cbx.data.search.Criterion;
import com.core.cbx.data.search.Restriction;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files attached to an inbox message (notification), as Attachment records, in the
 * result result.
 */
public class LoadInboxAttachmentsAction extends BaseAction<LoadInboxAttachments> {

	@Override
	protected void process(LoadInboxAttachments actionContext) throws ActionException {
		Criterion criterion = new Criterion("NotificationAttachment");
		criterion.addRestriction(Restriction.eq("parentId", actionContext.getNotificationId()));
		List<DynamicEntity> attachments = new ArrayList<DynamicEntity>();
		try {
			for (DynamicEntity row : DynamicEntityModel.findEntities(criterion, false)) {
				// Link rows with an empty attachmentId are skipped, so the list can be shorter
				// than the number of link rows, and it is empty when the notification has none.
				if (row.getEntity("attachmentId") != null) {
					attachments.add(row.getEntity("attachmentId"));
				}
			}
		} catch (DataException e) {
			throw new ActionException(e.getId(), "Fail to load the attachments of message "
					+ actionContext.getNotificationId(), e);
		}
		actionContext.setResult("result", attachments);
	}
}
