/*
 * Sets the inherited CopyItemAction to copy using the inheritance ID briefAttachmentsCopy.
 */
package com.core.cbx.ui.zk.action;

public class BriefAttachmentsCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "briefAttachmentsCopy";
	}

}
