/*
 * Attachment copy action that only supplies the "userCopyAttachments" inheritance id for the
 * inherited CopyItemAction logic.
 */
package com.core.cbx.ui.zk.action;

public class UserCopyAttachmentsAction extends CopyItemAction {

	/* (non-Javadoc)
	 * @see com.core.cbx.ui.zk.action.CopyItemAction#getInheritanceId()
	 */
	@Override
	protected String getInheritanceId() {
		return "userCopyAttachments";
	}

}
