/*
 * Runs the CopyItemAction copy with the projectAttachmentsCopy inheritance id.
 */
package com.core.cbx.ui.zk.action;

public class ProjectAttachmentsCopyAction extends CopyItemAction {

	@Override
	protected String getInheritanceId() {
		return "projectAttachmentsCopy";
	}
}
